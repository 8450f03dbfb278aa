/*
 * Initializes the channel SDK and maps its event codes onto the QuickSDK adapters. init registers
 * a single listener, configured with the game key from app config, and reports init success as
 * soon as initSDK returns, without waiting for any event. Login, pay and exit events are forwarded
 * to UserAdapter, PayAdapter and this class. A logout event only sets the logouted flag, which
 * ActivityAdapter.onResume reads and clears before it reports the logout. Failure paths report the
 * exception to ExCollector and call the matching failed notifier.
 */
package com.quicksdk.apiadapter.taldedor;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.taldedor.sdk.api.OnSDKEventListener;
import com.taldedor.sdk.api.PYWPlatform;
import com.taldedor.sdk.api.SDKConfig;
import com.taldedor.sdk.api.User;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class SdkAdapter implements ISdkAdapter{

	/**
	 * Copied from ActivityAdapter when this singleton is constructed.
	 */
	String logTag=ActivityAdapter.logTag;
	private boolean showExitDialog=true;
	/**
	 * Holds the user taken from the latest login event that carried a bundle.
	 */
	User user=null;
	boolean logouted=false;

	public static SdkAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	@Override
	public void checkUpdate(Activity activity) {
	}

	@Override
	public void exit(Activity activity) {
		Log.d(logTag, "exit");
		try{
			PYWPlatform.exit(activity);
		}catch(Exception e){
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e.getMessage());
		}
	}

	public void exitFailed(String content){
		Log.e(logTag, "exit failed content："+content);
		if(QuickSDK.getInstance().getExitNotifier()!=null){
			QuickSDK.getInstance().getExitNotifier().onFailed(content==null?"":content, "");
		}
	}

	public void exitSuccessed(){
		Log.d(logTag, "exit successed");
		if(QuickSDK.getInstance().getExitNotifier()!=null){
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	@Override
	public String getChannelSdkVersion() {
		// These are fixed strings reported to QuickSDK; they are not read from the channel SDK.
		return "2.2.2";
	}

	@Override
	public String getSdkSubVersion() {
		return "22";
	}

	@Override
	public void init(final Activity activity) {
		Log.d(logTag, "init");
		try{
			SDKConfig config=new SDKConfig();
			config.setGameKey(AppConfig.getInstance().getConfigValue("channel_game_key"));
			//初始化SDK时注册事件监听器
			PYWPlatform.initSDK(activity, config, new OnSDKEventListener() {

				@Override
				public void onEvent(int eventCode, Bundle args) {
					switch (eventCode) {
						// 登录成功，返回登录回调数据
						case 1:
							Log.d(logTag,"CODE_LOGIN_SUCCESS");
							if(args != null){
								// The user comes from the bundle key "sdk_extra_user". When the
								// bundle or the user is missing, no login callback is made for
								// this event. The user id is passed as both uid and username.
								user = (User)args.getSerializable("sdk_extra_user");
								if(user != null)
									UserAdapter.getInstance().loginSuccessed(activity, user.getUserId(), user.getUserId(), user.getToken());
							}
							break;
						// 充值成功之后，调用QuickSDK支付的成功回调
						case 2:
							PayAdapter.getInstance().paySuccessed();
							break;
						// 登出：先做标记，回到游戏界面时再调用QuickSDK登出回调
						case 3:
							// Only the flag is set here; hiding the float view and the logout
							// callback wait for ActivityAdapter.onResume.
							logouted=true;
							break;
						// 登录失败
						case 4:
							UserAdapter.getInstance().loginFailed("");
							break;
						// 支付失败
						case 5:
							PayAdapter.getInstance().payFailed("");
							break;
						// 支付取消
						case 6:
							PayAdapter.getInstance().payCanceled();
							break;
						// 退出
						case 7:
							exitSuccessed();
							break;
						default:
							break;
					}
				}
			});
			// This is reached as soon as initSDK returns without throwing.
			initSuccessed();
		}catch(Exception e){
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e.getMessage());
		}
	}

	public void initFailed(String content){
		Log.e(logTag, "init failed content："+content);
		if(QuickSDK.getInstance().getInitNotifier()!=null){
			QuickSDK.getInstance().getInitNotifier().onFailed(content==null?"":content, "");
		}
	}

	public void initSuccessed(){
		Log.d(logTag, "init successed");
		if(QuickSDK.getInstance().getInitNotifier()!=null){
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	/**
	 * showExitDialog is never changed in this class, so this returns true.
	 */
	@Override
	public boolean isShowExitDialog() {
		return showExitDialog;
	}

	private static class AdapterHolder{
		private static final SdkAdapter INSTANCE=new SdkAdapter();
	}

	public boolean isLogouted() {
		return logouted;
	}

	public void setLogouted(boolean logouted) {
		this.logouted = logouted;
	}

}
