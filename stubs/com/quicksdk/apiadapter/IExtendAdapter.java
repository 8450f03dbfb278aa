// Stand-in for the host game framework's extension adapter interface (host program, not rebuilt).
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface IExtendAdapter {
	String callFunction(Activity activity, int id);
	boolean isFunctionSupported(int id);
}
