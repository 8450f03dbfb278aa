// Stand-in for the host game framework's SDK adapter interface (host program, not rebuilt).
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
	void checkUpdate(Activity activity);
	void exit(Activity activity);
	String getChannelSdkVersion();
	String getSdkSubVersion();
	void init(Activity activity);
	boolean isShowExitDialog();
}
