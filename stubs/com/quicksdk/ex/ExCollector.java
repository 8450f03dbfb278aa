// Stand-in for the host game framework's error collector (host program, not rebuilt): it logs the
// error under its node.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {

	public static void reportError(Throwable error, ExNode node) {
		Log.e("ExCollector", node.name(), error);
	}
}
