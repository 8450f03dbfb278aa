// Stand-in for the channel SDK's platform (sign-in and billing service, not rebuilt). It keeps the
// listener; login opens nothing, so its result comes only through getListener(); the charge centre
// keeps its params and answers unpaid (event 5); exit confirms (event 7). Each call uses its
// activity, so a null one throws.
package com.taldedor.sdk.api;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class PYWPlatform {

	private static OnSDKEventListener listener;
	private static Map<String, Object> chargeParams;

	public static void initSDK(Activity activity, SDKConfig config, OnSDKEventListener eventListener) {
		Log.d("PYWPlatform", "initSDK " + activity.getPackageName());
		listener = eventListener;
	}

	public static void openLogin(Activity activity) {
		Log.d("PYWPlatform", "openLogin " + activity.getPackageName());
	}

	public static void openChargeCenter(Activity activity, Map<String, Object> params, boolean landscape) {
		chargeParams = params;
		deliver(activity, 5);
	}

	public static void exit(Activity activity) {
		deliver(activity, 7);
	}

	private static void deliver(Activity activity, final int eventCode) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(eventCode, null);
			}
		});
	}

	public static OnSDKEventListener getListener() {
		return listener;
	}

	public static Map<String, Object> getChargeParams() {
		return chargeParams;
	}
}
