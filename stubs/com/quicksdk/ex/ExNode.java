// Stand-in for the host game framework's error nodes (host program, not rebuilt).
package com.quicksdk.ex;

public enum ExNode {
	INIT, LOGIN, LOGOUT, PAY, EXIT
}
