// Stand-in for the host game framework's role info (host program, not rebuilt): the adapters only
// pass it on, so it holds nothing.
package com.quicksdk.entity;

public class GameRoleInfo {
}
