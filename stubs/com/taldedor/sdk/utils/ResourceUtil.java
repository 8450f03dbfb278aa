// Replacement for the channel SDK's resource lookup: ids by name from the context's resources.
package com.taldedor.sdk.utils;

import android.content.Context;

public class ResourceUtil {

	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getViewId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
