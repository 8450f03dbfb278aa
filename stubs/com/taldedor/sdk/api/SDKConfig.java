// Stand-in for the channel SDK's settings (sign-in and billing service, not rebuilt).
package com.taldedor.sdk.api;

public class SDKConfig {

	private String gameKey;

	public void setGameKey(String gameKey) {
		this.gameKey = gameKey;
	}
}
