/*
 * Tests UserAdapter's login, logout and role info against the PYWPlatform used here, whose login
 * answer is sent by hand through its listener as event 1 with a User under sdk_extra_user. setUp
 * puts the shared singletons back in one state before each test: SdkAdapter inited,
 * logoutSuccessed called, login marked complete. It registers fresh notifiers last, so each test
 * records only its own reports.
 */
package com.quicksdk.apiadapter.taldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.taldedor.sdk.api.PYWPlatform;
import com.taldedor.sdk.api.User;
import com.taldedor.sdk.utils.FloatViewTool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UserAdapterTest {

	private List<String> calls;
	private Activity activity;
	private UserAdapter adapter = UserAdapter.getInstance();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkAdapter.getInstance().init(activity);
		// Called before the new notifiers are registered, so any report it makes goes to the
		// previous list and not into calls.
		adapter.logoutSuccessed();
		adapter.setIsloginCompleated(true);
		calls = Notifiers.register(new ArrayList<String>());
	}

	/**
	 * Builds the Bundle the adapter reads on event 1: a User with the given id and token under
	 * sdk_extra_user.
	 */
	private static Bundle userArgs(String userId, String token) {
		User user = new User();
		user.setUserId(userId);
		user.setToken(token);
		Bundle args = new Bundle();
		args.putSerializable("sdk_extra_user", user);
		return args;
	}

	@Test
	public void loginReportsTheChannelUserAndShowsTheFloatView() {
		adapter.login(activity);
		// login marks the sign-in unfinished until the channel answers.
		assertFalse(adapter.isIsloginCompleated());
		PYWPlatform.getListener().onEvent(1, userArgs("u42", "tok"));
		assertEquals("[login success u42 u42 tok]", calls.toString());
		UserInfo user = adapter.getUserInfo(activity);
		assertEquals("u42", user.getUID());
		assertTrue(adapter.isIsloginCompleated());
		// A successful login must also show the float view.
		assertTrue(FloatViewTool.instance(activity).isShown());
	}

	@Test
	public void loginEventWithoutUserReportsNothingAndEventFourFails() {
		adapter.login(activity);
		// Event 1 with no Bundle, or with a Bundle lacking the user, must report nothing; only
		// event 4 reports login failed, and it must also mark login complete.
		PYWPlatform.getListener().onEvent(1, null);
		PYWPlatform.getListener().onEvent(1, new Bundle());
		PYWPlatform.getListener().onEvent(4, null);
		assertEquals("[login failed]", calls.toString());
		assertTrue(adapter.isIsloginCompleated());
	}

	@Test
	public void logoutClearsTheUserAndHidesTheFloatView() {
		// Event 1 alone, without calling login first, is still reported as a success.
		PYWPlatform.getListener().onEvent(1, userArgs("u42", "tok"));
		adapter.logout(activity);
		assertEquals("[login success u42 u42 tok, logout success]", calls.toString());
		assertNull(adapter.getUserInfo(activity));
		assertFalse(FloatViewTool.instance(activity).isShown());
	}

	@Test
	public void nullRoleInfoIsLoggedAsAnError() {
		// A non-null role must log no error, and a null one must log an error-level line.
		adapter.setGameRoleInfo(activity, new GameRoleInfo(), true);
		assertFalse(hasErrorLog());
		adapter.setGameRoleInfo(activity, null, true);
		assertTrue(hasErrorLog());
	}

	/**
	 * Scans every log recorded during this test, so the first check also fails if any earlier step
	 * of the test logged an error.
	 */
	private static boolean hasErrorLog() {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.type == Log.ERROR) {
				return true;
			}
		}
		return false;
	}
}
