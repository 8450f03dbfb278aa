/*
 * Runs login and logout between QuickSDK and the channel SDK and keeps the logged-in user. login
 * opens the channel login UI and clears loginCompleated. The result later comes as loginSuccessed
 * or loginFailed through SdkAdapter's event listener, or as loginCanceled from ActivityAdapter if
 * the activity resumes first. Each of those sets the flag back to true. On success the user info
 * is handed to Connect.login together with QuickSDK's login notifier, and then the float view is
 * shown.
 */
package com.quicksdk.apiadapter.taldedor;

import android.app.Activity;
import android.util.Log;

import com.taldedor.sdk.api.PYWPlatform;
import com.taldedor.sdk.utils.FloatViewTool;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

public class UserAdapter implements IUserAdapter{

	private UserInfo userInfo=null;
	private String logTag=ActivityAdapter.logTag;
	/**
	 * Starts true so that a resume before any login call reports no cancel.
	 */
	private boolean loginCompleated = true;

	public static UserAdapter getInstance(){
		return AdapterHolder.INSTANCE;
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	public boolean isIsloginCompleated() {
		return loginCompleated;
	}

	@Override
	public void login(Activity activity) {
		Log.d(logTag, "login");
		try{
			// Cleared before the UI opens, so a resume in between counts as a canceled login. If
			// openLogin throws, loginFailed sets the flag back.
			loginCompleated = false;
			PYWPlatform.openLogin(activity);

		}catch(Exception e){
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e.getMessage());
		}
	}

	public void loginCanceled(){
		loginCompleated = true;
		Log.d(logTag, "login canceled");
		if(QuickSDK.getInstance().getLoginNotifier()!=null){
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void loginFailed(String content){
		loginCompleated = true;
		Log.e(logTag, "login failed content："+content);
		if(QuickSDK.getInstance().getLoginNotifier()!=null){
			QuickSDK.getInstance().getLoginNotifier().onFailed(content==null?"":content, "");
		}
	}

	public void loginSuccessed(Activity activity, String uid, String username, String token){
		loginCompleated = true;
		Log.d(logTag, "login successed");
		// A new UserInfo replaces any previous one; getUserInfo returns it until logoutSuccessed
		// clears it.
		userInfo=new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(username);
		userInfo.setToken(token);
		// No notifier is called directly here; the login notifier is passed to Connect instead.
		Connect.getInstance().login(activity,userInfo, QuickSDK.getInstance().getLoginNotifier());
		FloatViewTool.instance(activity).showFloatView();

	}

	@Override
	public void logout(Activity activity) {
		Log.d(logTag, "logout");
		try{
			// Hides the float view and then reports success at once. An exception from either step
			// is reported as a logout failure.
			FloatViewTool.instance(activity).hideFloatView();
			logoutSuccessed();
		}catch(Exception e){
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e.getMessage());
		}
	}

	public void logoutFailed(String content){
		Log.e(logTag, "logout failed content："+content);
		if(QuickSDK.getInstance().getLogoutNotifier()!=null){
			QuickSDK.getInstance().getLogoutNotifier().onFailed(content==null?"":content, "");
		}
	}

	public void logoutSuccessed(){
		Log.d(logTag, "logout successed");
		userInfo=null;
		if(QuickSDK.getInstance().getLogoutNotifier()!=null){
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean enterGame) {
		Log.d(logTag, "setGameRoleInfo");
		// Only the role info is stored; the channel SDK is not called here.
		CheckGameRoleInfo.setGameRoleInfo(roleInfo);
	}

	public void setIsloginCompleated(boolean loginCompleated) {
		this.loginCompleated = loginCompleated;
	}

	private static class AdapterHolder{
		private static final UserAdapter INSTANCE=new UserAdapter();
	}

}
