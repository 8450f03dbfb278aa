// Stand-in for the host game framework's extras settings (host program, not rebuilt): the extras
// are read from the same settings file as AppConfig.
package com.quicksdk;

import com.quicksdk.utility.AppConfig;

public class Extend {

	private static final Extend INSTANCE = new Extend();

	public static Extend getInstance() {
		return INSTANCE;
	}

	public String getExtrasConfig(String key) {
		return AppConfig.getInstance().getConfigValue(key);
	}
}
