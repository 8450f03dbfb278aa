/*
 * Bridges QuickSDK payments to the channel's charge center. pay records the current order and
 * opens the charge UI with the product name, amount, order id and a JSON extra. The result arrives
 * later as an SDK event that SdkAdapter routes to paySuccessed, payFailed or payCanceled. These
 * result methods read the orderId and orderInfo stored by the last pay call, so only one order is
 * tracked at a time and a new pay call replaces it. Each result is forwarded to QuickSDK's pay
 * notifier when one is registered.
 */
package com.quicksdk.apiadapter.taldedor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.taldedor.sdk.api.PYWPlatform;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayAdapter implements IPayAdapter{

	private String logTag=ActivityAdapter.logTag;
	private String orderId;
	private OrderInfo orderInfo;

	public static PayAdapter getInstance(){
		return AdapterHolder.INSTANCE;
	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
	}

	/**
	 * Appends the channel type and the product code to the base path, e.g. channel type 10 and
	 * product code "abc" give ".../callback/10/abc".
	 */
	public String getCallbackURL() {
		StringBuilder sb = new StringBuilder();
		sb.append("http://callback.sdk.quicksdk.net/callback");
		sb.append("/").append(AppConfig.getInstance().getChannelType());
		sb.append("/").append(AppConfig.getInstance().getProductCode());
		return sb.toString();
	}

	public String getGoodsDes() {
		StringBuilder sb = new StringBuilder();
		// A count of 1 adds nothing, and any other count is prepended with no separator: a count
		// of 5 of "Gold" gives "5Gold", and a count of 1 gives "Gold".
		sb.append(orderInfo.getCount() == 1 ? "" : orderInfo.getCount());
		sb.append(orderInfo.getGoodsName());
		return sb.toString();
	}

	@Override
	public String getPayParams() {
		return null;
	}

	@Override
	public void pay(Activity activity, String channelUserId, String extrasParams, OrderInfo orderInfo,
                    GameRoleInfo gameRoleInfo) {
		Log.d(logTag, "pay");

		// A null order clears the previous one, so that its CP order id is not reported as failed.
		if (orderInfo == null) {
			this.orderInfo=null;
			payFailed("没有订单信息");
			return;
		}
		// The CP order id is stored as the order id, so that each order of one user has its own id.
		this.orderId=orderInfo.getCpOrderID();
		this.orderInfo =orderInfo;
		String goodsID=orderInfo.getGoodsID();

		TextUtils.isEmpty(Extend.getInstance().getExtrasConfig("channel_goodsId_"+goodsID));

		try{
			Map<String, Object> params= new HashMap<String, Object>();
			params.put("product_name",orderInfo.getGoodsName());
			// The int cast drops any fractional part of the amount, e.g. 6.5 is sent as 6.
			params.put("pay_money",(int) orderInfo.getAmount());
			params.put("order_id",getOrderId());
			params.put("product_extra",buildProductExtra());

			// Any exception while building or opening the request is reported to ExCollector and
			// turned into a failure callback that carries the exception message.
			PYWPlatform.openChargeCenter(activity, params, true);

		}catch(Exception e){
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e.getMessage());
		}

	}

	/**
	 * Wraps the order id as {"orderID": id}. A JSONException only prints a stack trace, and the
	 * string is still returned.
	 */
	private String buildProductExtra(){
		JSONObject object = new JSONObject();
		try {
			object.put("orderID",getOrderId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	public void payCanceled() {
		Log.d(logTag, "pay canceled");
		if(QuickSDK.getInstance().getPayNotifier()!=null){
			QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
		}
	}

	public void payFailed(String content) {
		Log.e(logTag, "pay failed content："+content);
		if(QuickSDK.getInstance().getPayNotifier()!=null){
			// A null order or null content becomes an empty string, so the notifier receives no
			// nulls.
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo==null?"":orderInfo.getCpOrderID(), content==null?"":content, "");
		}
	}

	public void paySuccessed() {
		Log.d(logTag, "pay success");
		if(QuickSDK.getInstance().getPayNotifier()!=null){
			// The first argument is the stored order id, the CP order id of the last pay call.
			QuickSDK.getInstance().getPayNotifier().onSuccess(orderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		}
	}

	/**
	 * Falls back to the CP order id of the stored order when orderId is null or empty. pay sets
	 * both from the same CP order id, so after a pay call they agree.
	 */
	public String getOrderId() {
		return TextUtils.isEmpty(orderId)?orderInfo.getCpOrderID():orderId;
	}

	private static class AdapterHolder{
		private static final PayAdapter INSTANCE=new PayAdapter();
	}
}
