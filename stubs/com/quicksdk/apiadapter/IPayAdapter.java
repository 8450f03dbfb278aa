// Stand-in for the host game framework's pay adapter interface (host program, not rebuilt).
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
	void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
	String getPayParams();
	void pay(Activity activity, String channelUserId, String extrasParams, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
