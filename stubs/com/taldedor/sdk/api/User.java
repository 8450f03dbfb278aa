// Stand-in for the channel SDK's signed-in user (sign-in and billing service, not rebuilt).
package com.taldedor.sdk.api;

import java.io.Serializable;

public class User implements Serializable {

	private String userId;
	private String token;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
