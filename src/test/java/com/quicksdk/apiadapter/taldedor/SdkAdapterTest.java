/*
 * Checks SdkAdapter's init and exit reports and its fixed version values. Unlike the other adapter
 * tests, notifiers are registered before init, so init's own report is recorded.
 */
package com.quicksdk.apiadapter.taldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quicksdk.ex.ExNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkAdapterTest {

	private List<String> calls;
	private Activity activity;

	@Before
	public void setUp() {
		calls = Notifiers.register(new ArrayList<String>());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void initReportsSuccess() {
		SdkAdapter.getInstance().init(activity);
		assertEquals("[init success]", calls.toString());
	}

	@Test
	public void initWithoutActivityIsCollectedAndFails() {
		SdkAdapter.getInstance().init(null);
		assertEquals("[init failed]", calls.toString());
		// A null activity must go through ExCollector.reportError, which logs the node name as the
		// message under the tag ExCollector, so the first such log must read INIT.
		assertEquals(ExNode.INIT.name(), ShadowLog.getLogsForTag("ExCollector").get(0).msg);
	}

	@Test
	public void exitSucceedsThroughEventSevenAndFailsWithoutActivity() {
		SdkAdapter.getInstance().init(activity);
		// exit with an activity succeeds through the platform's event 7; exit with null must
		// report a failure instead of throwing.
		SdkAdapter.getInstance().exit(activity);
		SdkAdapter.getInstance().exit(null);
		assertEquals("[init success, exit success, exit failed]", calls.toString());
	}

	@Test
	public void versionsAndFlags() {
		// Versions and the exit-dialog flag are constants, needing neither init nor an activity.
		assertEquals("2.2.2", SdkAdapter.getInstance().getChannelSdkVersion());
		assertEquals("22", SdkAdapter.getInstance().getSdkSubVersion());
		assertTrue(SdkAdapter.getInstance().isShowExitDialog());
	}
}
