/*
 * Adapts the host's activity and application lifecycle calls for a channel SDK. Most callbacks
 * only log. onApplicationInit stores the application context and builds the shared log tag that
 * the other adapters copy. onResume turns state flags set elsewhere into QuickSDK callbacks: a
 * logout flagged by SdkAdapter is delivered on the UI thread after a 200 ms delay, and a login
 * left open by UserAdapter.login is reported as canceled. The adapter is a lazy singleton held in
 * a nested holder class.
 */
package com.quicksdk.apiadapter.taldedor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taldedor.sdk.utils.FloatViewTool;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityAdapter implements IActivityAdapter{ 
	
	
	/**
	 * Set by onApplicationInit and cleared by onDestroy; getResId needs it to be non-null when
	 * called.
	 */
	private static Context context=null;
	/**
	 * The other adapters copy this tag into their own field when they are constructed, so each
	 * sees the value current at that moment.
	 */
	public static String logTag="";
	
	
	public static ActivityAdapter getInstance(){
		return AdapterHolder.INSTANCE;
	}
	
 	
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(logTag, "onActivityResult");
	}

	@Override
	public void onApplicationInit(Context context) {
		Log.d(logTag, "onApplicationInit");
		ActivityAdapter.context=context;
		// The tag is "channel." followed by the configured channel name, e.g. "channel.demo" for
		// the name "demo".
		logTag="channel."+AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
	}
	
	/**
	 * Resolves a resource id by name and type inside the app's own package; getIdentifier returns
	 * 0 when no such resource exists.
	 */
	public static int getResId(String resName, String resType) {
		return context.getResources().getIdentifier(resName, resType,
				context.getPackageName());
	}

	@Override
	public void onCreate(Activity activity) {
		Log.i(logTag, "onCreate");
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(logTag, "onDestroy");
		context=null;
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(logTag, "onNewIntent");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i(logTag, "onPause");
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i(logTag, "onRestart");
	}

	@Override
	public void onResume(final Activity activity) {
		Log.i(logTag, "onResume");
		// The flag is cleared before the delayed task is scheduled, so a second resume within the
		// 200 ms does not schedule a second logout.
		if(SdkAdapter.getInstance().isLogouted()){
			SdkAdapter.getInstance().setLogouted(false);
			// Timer runs its task on a background thread, so the float view and the callback are
			// posted back to the UI thread after 200 ms. The task then cancels its Timer, whose thread
			// would otherwise linger.
			final Timer timer=new Timer();
			timer.schedule(  
                    new TimerTask() {  
                        @Override  
                        public void run() {  
                           timer.cancel();
                           activity.runOnUiThread(new Runnable() {  
                                
                                @Override  
                                public void run() {
                                	FloatViewTool.instance(activity).hideFloatView();
                                	UserAdapter.getInstance().logoutSuccessed();
                                }
                            });  
                        }  
                    },   
                    200L   
            );  
		}
		// UserAdapter.login sets this flag to false. If the activity resumes before a login result
		// has arrived, the login is closed here as canceled.
		if(!UserAdapter.getInstance().isIsloginCompleated()){
			UserAdapter.getInstance().setIsloginCompleated(true);
			UserAdapter.getInstance().loginCanceled();
		}
		
	}

	@Override
	public void onStart(Activity activity) {
		Log.d(logTag, "onStart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.i(logTag, "onStop");
	}
	
	/**
	 * INSTANCE is created when getInstance first touches this holder, and JVM class initialization
	 * makes that creation happen once.
	 */
	private static class AdapterHolder{
		private static final ActivityAdapter INSTANCE=new ActivityAdapter();
	}
}
