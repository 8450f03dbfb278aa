// Stand-in for the channel SDK's event listener (sign-in and billing service, not rebuilt).
package com.taldedor.sdk.api;

import android.os.Bundle;

public interface OnSDKEventListener {
	void onEvent(int eventCode, Bundle args);
}
