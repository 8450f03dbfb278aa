/*
 * Holds the role info the game reported last in one static field; a null is logged as an error
 * under ActivityAdapter.logTag but is still stored, replacing any earlier info.
 */
package com.quicksdk.apiadapter.taldedor;

import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the role info that the game reported last.
 */
public class CheckGameRoleInfo {

	private static GameRoleInfo gameRoleInfo=null;

	public static void setGameRoleInfo(GameRoleInfo roleInfo){
		if(roleInfo==null){
			Log.e(ActivityAdapter.logTag, "game role info is null");
		}
		gameRoleInfo=roleInfo;
	}
}
