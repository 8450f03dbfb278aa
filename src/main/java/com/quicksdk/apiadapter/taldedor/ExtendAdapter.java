/*
 * Serves QuickSDK's extended function calls, of which only id 120 is supported. That id shows a
 * channel splash layout on the QuickSDK splash activity and, after a fixed 3-second animation,
 * tells the activity the splash has finished. callFunction and isFunctionSupported each switch on
 * the same id, so a new id has to be added to both. The splash activity and its launcher view are
 * kept in fields so that the animation listener can reach them.
 */
package com.quicksdk.apiadapter.taldedor;

import android.app.Activity;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.taldedor.sdk.utils.ResourceUtil;
import com.taldedor.sdk.utils.ScreenUtil;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.apiadapter.IExtendAdapter;

public class ExtendAdapter implements IExtendAdapter {

	private String logTag = ActivityAdapter.logTag;
	QuickSdkSplashActivity splashActivity = null;
	ImageView launcherView = null;

	public static ExtendAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	@Override
	public String callFunction(Activity activity, int id) {
		Log.d(logTag, "callFunction");
		// Ids other than 120 do nothing and still return an empty string. For 120 the activity
		// must be a QuickSdkSplashActivity, or the cast throws ClassCastException.
		switch (id) {
		// channel splash screen
		case 120:
			startChannelSplash((QuickSdkSplashActivity) activity);
			break;
		default:
			break;
		}
		return "";
	}

	@Override
	public boolean isFunctionSupported(int id) {
		Log.d(logTag, "isSupportedFunc");
		boolean supported = false;
		// Only 120 is reported as supported; every other id yields false.
		switch (id) {
			case 120:
				supported = true;
		    	break;
		}
		return supported;

	}

	public void startChannelSplash(QuickSdkSplashActivity quickSdkSplashActivity) {
		splashActivity = quickSdkSplashActivity;

		// The layout is chosen by the orientation at the time of the call: the landscape layout
		// when the screen is landscape, the portrait layout otherwise.
		if (ScreenUtil.isLandscape(splashActivity))
			quickSdkSplashActivity.setContentView(ResourceUtil.getLayoutId(quickSdkSplashActivity,
					"pyw_activity_launcher_landscape"));
		else
			quickSdkSplashActivity.setContentView(ResourceUtil.getLayoutId(quickSdkSplashActivity,
					"pyw_activity_launcher_portrait"));

		launcherView = splashActivity.findViewById(ResourceUtil.getViewId(
				splashActivity, "pyw_view_launcher"));

		// An alpha change from 1.0 to 1.0 keeps the view fully opaque, so the animation only acts
		// as a 3000 ms timer whose end fires onAnimationEnd.
		AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
		animation.setDuration(3000L);

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hands control back to the splash activity so its own startup continues.
				splashActivity.onSplashFinished();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		launcherView.startAnimation(animation);
	}

	/**
	 * Repeats the view lookup, timer animation and finish callback of startChannelSplash without
	 * setting a layout, so splashActivity must already show a splash layout.
	 */
	private void startLaunchAnimation() {
		launcherView = splashActivity.findViewById(ResourceUtil.getViewId(splashActivity,
				"pyw_view_launcher"));
		AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
		animation.setDuration(3000L);
		animation.setAnimationListener(
				new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						splashActivity.onSplashFinished();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});
		launcherView.startAnimation(animation);
	}

	private static class AdapterHolder {
		private static final ExtendAdapter INSTANCE = new ExtendAdapter();
	}

}
