// Stand-in for the host game framework's splash activity (host program, not rebuilt): the channel
// splash calls onSplashFinished when it is done, and the splash ends.
package com.quicksdk;

import android.app.Activity;

public class QuickSdkSplashActivity extends Activity {

	public void onSplashFinished() {
		finish();
	}
}
