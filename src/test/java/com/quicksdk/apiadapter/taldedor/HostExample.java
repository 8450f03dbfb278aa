/*
 * Drives the adapters through one Robolectric pass in the order a host game calls them: app init,
 * SDK init, login answered by channel event 1, role info, a pay, logout, exit, then splash
 * function 120. Every notifier call and every log line goes to standard output, in the order they
 * happen. Nothing is asserted, so reading the output is the only way to judge a run.
 */
package com.quicksdk.apiadapter.taldedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.taldedor.sdk.api.PYWPlatform;
import com.taldedor.sdk.api.User;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the host game framework's part, in the order a game using it would, and prints
 * each notifier call and the adapters' log lines. It is an example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() {
		// Sending ShadowLog to System.out puts the adapters' Log lines between the notifier lines.
		ShadowLog.stream = System.out;
		// The list prints each call as it is added, so the printed order is the order of the
		// reports.
		Notifiers.register(new ArrayList<String>() {
			@Override
			public boolean add(String call) {
				System.out.println(">>> notifier: " + call);
				return super.add(call);
			}
		});
		// Application init comes first; ActivityAdapterTest shows that it sets the log tag and the
		// context used for resource lookup.
		ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SdkAdapter.getInstance().init(game);
		// Here PYWPlatform.openLogin opens nothing, so the sign-in stays pending until event 1 is
		// sent by hand below.
		UserAdapter.getInstance().login(game);

		// The player signs in at the channel, which answers with event 1.
		User user = new User();
		user.setUserId("player1");
		user.setToken("token1");
		Bundle args = new Bundle();
		// The adapter takes the channel user from this key, as UserAdapterTest also shows.
		args.putSerializable("sdk_extra_user", user);
		PYWPlatform.getListener().onEvent(1, args);

		UserAdapter.getInstance().setGameRoleInfo(game, new GameRoleInfo(), true);
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("order1");
		order.setGoodsID("gold");
		order.setGoodsName("Gold");
		order.setCount(10);
		order.setAmount(6);
		// The charge centre answers unpaid in this setup, so a pay failed line with an empty
		// message is expected rather than a success.
		PayAdapter.getInstance().pay(game, "", "", order, null);
		UserAdapter.getInstance().logout(game);
		SdkAdapter.getInstance().exit(game);

		QuickSdkSplashActivity splash = Robolectric.buildActivity(QuickSdkSplashActivity.class).setup().get();
		ExtendAdapter.getInstance().callFunction(splash, 120);
		// The splash finishes only when the main looper runs its queued task, which idle() does.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(">>> splash finished: " + splash.isFinishing());
	}
}
