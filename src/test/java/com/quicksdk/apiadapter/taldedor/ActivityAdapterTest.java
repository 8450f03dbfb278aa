/*
 * Robolectric tests of ActivityAdapter's lifecycle calls: application init fixing the log tag and
 * the resource lookup, and onResume answering a channel logout event or a login still pending.
 * Every test shares the adapter singletons, so setUp puts them back in one state: SdkAdapter
 * inited with a fresh activity, the logout flag cleared, login marked complete. It registers the
 * recording notifiers last, so init's own success goes to the previous list and each test records
 * only what its steps report.
 */
package com.quicksdk.apiadapter.taldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.taldedor.sdk.api.PYWPlatform;
import com.taldedor.sdk.utils.FloatViewTool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityAdapterTest {

	private List<String> calls;
	private Activity activity;
	/**
	 * One instance for all tests, since getInstance returns the same adapter; state left by an
	 * earlier test is reset only by the steps in setUp.
	 */
	private ActivityAdapter adapter = ActivityAdapter.getInstance();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkAdapter.getInstance().init(activity);
		SdkAdapter.getInstance().setLogouted(false);
		UserAdapter.getInstance().setIsloginCompleated(true);
		calls = Notifiers.register(new ArrayList<String>());
	}

	@Test
	public void applicationInitSetsTheTagAndFindsResourcesUntilDestroy() {
		adapter.onApplicationInit(RuntimeEnvironment.getApplication());
		assertEquals("channel.taldedor", ActivityAdapter.logTag);
		assertEquals(R.id.pyw_view_launcher, ActivityAdapter.getResId("pyw_view_launcher", "id"));
		adapter.onDestroy(activity);
		// After onDestroy, getResId must throw NullPointerException, which shows the adapter no
		// longer holds the context; if any id comes back, the test fails.
		try {
			ActivityAdapter.getResId("pyw_view_launcher", "id");
			throw new AssertionError("context kept after onDestroy");
		} catch (NullPointerException expected) {
		}
	}

	@Test
	public void resumeReportsAChannelLogoutOnceAfterTwoHundredMs() throws InterruptedException {
		// The float view is shown first so that the logout can be seen hiding it at the end.
		FloatViewTool.instance(activity).showFloatView();
		PYWPlatform.getListener().onEvent(3, null);
		adapter.onResume(activity);
		Thread.sleep(400);
		// Nothing is recorded yet, because the report waits for a task on the main looper that
		// only idle() runs.
		assertEquals("[]", calls.toString());
		shadowOf(Looper.getMainLooper()).idle();
		// The second resume and idle must still leave exactly one logout line, so the event is
		// reported once and not once per resume.
		adapter.onResume(activity);
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[logout success]", calls.toString());
		assertFalse(FloatViewTool.instance(activity).isShown());
	}

	@Test
	public void resumeCancelsAPendingLoginOnce() {
		// login leaves the sign-in unfinished; the two resumes must then produce a single cancel
		// between them.
		UserAdapter.getInstance().login(activity);
		adapter.onResume(activity);
		adapter.onResume(activity);
		assertEquals("[login cancel]", calls.toString());
	}
}
