/*
 * Gives tests and the example one call that registers a recording notifier of each of QuickSDK's
 * five kinds. All five write into the caller's list, which is returned so setUp can assign it in
 * one line. Each callback adds a fixed text, with user or order fields joined by single spaces, so
 * a test can compare the whole list through one toString.
 */
package com.quicksdk.apiadapter.taldedor;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

import java.util.List;

/**
 * Registers the game's five notifiers with QuickSDK; each call they get is added to the list as one line.
 */
class Notifiers {

	/**
	 * Each call replaces the notifiers held by the QuickSDK singleton, so only the newest list
	 * records, and lists from earlier tests stop growing.
	 */
	static List<String> register(final List<String> calls) {
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				calls.add("init success");
			}

			@Override
			public void onFailed(String message, String trace) {
				// The failure lines for init, logout and exit drop the message and trace, so tests
				// see only that a failure happened.
				calls.add("init failed");
			}
		});
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo user) {
				// The line reads uid, user name, token; UserAdapterTest expects "u42 u42 tok", so
				// there the user name is reported equal to the uid.
				calls.add("login success " + user.getUID() + " " + user.getUserName() + " " + user.getToken());
			}

			@Override
			public void onCancel() {
				calls.add("login cancel");
			}

			@Override
			public void onFailed(String message, String trace) {
				calls.add("login failed");
			}
		});
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				calls.add("logout success");
			}

			@Override
			public void onFailed(String message, String trace) {
				calls.add("logout failed");
			}
		});
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				// A null field prints as null; PayAdapterTest expects "cp1 cp1 ext", so the sdk
				// order id arrives equal to the cp order id.
				calls.add("pay success " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
			}

			@Override
			public void onCancel(String cpOrderID) {
				calls.add("pay cancel " + cpOrderID);
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				// The message follows a space, so an empty message leaves a trailing space, as in
				// "[pay failed cp1 ]".
				calls.add("pay failed " + cpOrderID + " " + message);
			}
		});
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				calls.add("exit success");
			}

			@Override
			public void onFailed(String message, String trace) {
				calls.add("exit failed");
			}
		});
		return calls;
	}
}
