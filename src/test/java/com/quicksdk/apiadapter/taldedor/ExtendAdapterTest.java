/*
 * Checks ExtendAdapter's one supported function, id 120. It shows the channel splash view in a
 * QuickSdkSplashActivity and finishes that activity only after the main looper runs its queued
 * task. The check runs in both portrait and landscape, and any other id is reported as
 * unsupported.
 */
package com.quicksdk.apiadapter.taldedor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quicksdk.QuickSdkSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ExtendAdapterTest {

	/**
	 * Shared check: right after callFunction the splash view must be visible and the activity
	 * still running, and it must be finishing once idle() has run the posted work.
	 */
	private void assertSplashShowsThenFinishes() {
		QuickSdkSplashActivity splash = Robolectric.buildActivity(QuickSdkSplashActivity.class).setup().get();
		ExtendAdapter.getInstance().callFunction(splash, 120);
		assertTrue(splash.findViewById(R.id.pyw_view_launcher).isShown());
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashInPortrait() {
		assertSplashShowsThenFinishes();
	}

	@Test
	@Config(qualifiers = "land")
	public void splashInLandscape() {
		assertSplashShowsThenFinishes();
	}

	@Test
	public void onlyTheSplashIsSupported() {
		assertTrue(ExtendAdapter.getInstance().isFunctionSupported(120));
		assertFalse(ExtendAdapter.getInstance().isFunctionSupported(121));
	}
}
