// Stand-in for the channel SDK's float view (sign-in and billing service, not rebuilt): it only
// records whether the view is shown.
package com.taldedor.sdk.utils;

import android.app.Activity;

public class FloatViewTool {

	private static final FloatViewTool INSTANCE = new FloatViewTool();
	private boolean shown;

	public static FloatViewTool instance(Activity activity) {
		return INSTANCE;
	}

	public void showFloatView() {
		shown = true;
	}

	public void hideFloatView() {
		shown = false;
	}

	public boolean isShown() {
		return shown;
	}
}
