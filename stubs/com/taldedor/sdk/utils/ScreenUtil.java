// Replacement for the channel SDK's screen helper: the orientation from the context's configuration.
package com.taldedor.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtil {

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
