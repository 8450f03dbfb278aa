/*
 * Tests PayAdapter against the PYWPlatform used here. pay must hand the charge centre the product
 * name, the money in whole units, the cp order id and a JSON extra, then report the unpaid answer.
 * Channel events 2 and 6 that come later must reach the pay notifier. The callback URL must be
 * readable without a pay, and the goods description must come from the last order.
 */
package com.quicksdk.apiadapter.taldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quicksdk.entity.OrderInfo;
import com.taldedor.sdk.api.PYWPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayAdapterTest {

	private List<String> calls;
	private Activity activity;
	private PayAdapter adapter = PayAdapter.getInstance();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkAdapter.getInstance().init(activity);
		calls = Notifiers.register(new ArrayList<String>());
	}

	/**
	 * Every order shares cp1, g1, Gold, 6.5 and ext; only the count varies.
	 */
	private static OrderInfo order(int count) {
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp1");
		order.setGoodsID("g1");
		order.setGoodsName("Gold");
		order.setCount(count);
		order.setAmount(6.5);
		order.setExtrasParams("ext");
		return order;
	}

	@Test
	public void payOpensTheChargeCentreAndReportsItsUnpaidAnswer() {
		adapter.pay(activity, "", "", order(3), null);
		Map<String, Object> params = PYWPlatform.getChargeParams();
		assertEquals("Gold", params.get("product_name"));
		// The money must be the Integer 6: the 6.5 amount is cut to whole units, and a Long or
		// Double would not be equal to it.
		assertEquals(6, params.get("pay_money"));
		assertEquals("cp1", params.get("order_id"));
		assertEquals("{\"orderID\":\"cp1\"}", params.get("product_extra"));
		// The charge centre answers at once with event 5, and that answer reaches the notifier as
		// a failure with an empty message.
		assertEquals("[pay failed cp1 ]", calls.toString());

		OrderInfo second = order(3);
		second.setCpOrderID("cp2");
		// A second pay, here with a non-empty user id, must replace the params held by the
		// platform.
		adapter.pay(activity, "user7", "", second, null);
		assertEquals("cp2", PYWPlatform.getChargeParams().get("order_id"));
	}

	@Test
	public void payWithoutOrderFails() {
		// A null order still reports exactly one failure, whose message ends with the fixed text
		// checked below.
		adapter.pay(activity, "", "", null, null);
		assertEquals(1, calls.size());
		assertTrue(calls.get(0).endsWith(" 没有订单信息"));
	}

	@Test
	public void paidAndCancelledEventsReachTheNotifier() {
		adapter.pay(activity, "user7", "", order(1), null);
		calls.clear();
		// Events 2 and 6 are the paid and cancelled answers; both carry the cp order id of the
		// last pay, and the success line also carries that order's extras.
		PYWPlatform.getListener().onEvent(2, null);
		PYWPlatform.getListener().onEvent(6, null);
		assertEquals("[pay success cp1 cp1 ext, pay cancel cp1]", calls.toString());
	}

	@Test
	public void callbackUrlAndGoodsDescription() {
		// The URL is fixed by the test settings, so it holds before any pay.
		assertEquals("http://callback.sdk.quicksdk.net/callback/99/product-code", adapter.getCallbackURL());
		adapter.pay(activity, "", "", order(1), null);
		assertEquals("Gold", adapter.getGoodsDes());
		adapter.pay(activity, "", "", order(3), null);
		// With count 3 the count is written before the name, giving 3Gold; with count 1 the name
		// stands alone.
		assertEquals("3Gold", adapter.getGoodsDes());
	}
}
