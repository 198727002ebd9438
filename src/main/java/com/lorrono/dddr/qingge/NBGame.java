/*
 * Main game activity: it loads the native libraries, initializes the helper classes in a fixed
 * order, then checks device support and free memory. The static getMainActivity gives other code
 * the running instance. Resume and pause are forwarded to GameAnalysisHelper, and SlidingHelper is
 * torn down on destroy. The back key, the unsupported-device dialog and the low-memory dialog can
 * all finish the activity. passMemoryCheck reports whether memory was sufficient or the user
 * accepted the warning.
 */
package com.lorrono.dddr.qingge;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.nbnetwork.NBLoginInterface;
import com.nbnetwork.NBSystemInfo;
import com.qingge.upgrade.PatchSDK;

import game.helper.LoadingView;
import game.helper.gameActivity;
import game.helper.gameLog;

import java.util.List;

public class NBGame extends gameActivity {
	
	/**
	 * Set at the start of onCreate and replaced by each new instance.
	 */
	private static Activity sActivity ;
	
	private ImageView logoView;
	/**
	 * Stays false until memory is found sufficient or the user accepts the low-memory dialog, and
	 * stays false on an unsupported device.
	 */
	private boolean hasPassMemoryCheck;
	
    static {
    	// Loaded when the class initializes, before any native method such as NBGameHelperInit can
    	// be bound.
    	System.loadLibrary("fmodex");
        System.loadLibrary("fmodevent");
        System.loadLibrary("GameApp");
    }
	public static Activity getMainActivity(){
    	return sActivity;
    	
    }
	//当前任务中的activity数量
	public int getActivityNum(){
		ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		int activityNum = 0;
		if (am != null) {
			// Asks for only the top task and reads its activity count; the count stays 0 if the
			// service or the list is null.
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
			if (runningTaskInfos != null) {
				activityNum = runningTaskInfos.get(0).numActivities;
			}
		}
		return activityNum;
	}
	
	
	
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	gameLog.d("game","NBGame onCreate~~~!!");
		sActivity = this;
		// NBSystemInfo is set up before GameAnalysisHelper.Init, because that call signs in with
		// NBSystemInfo's UUID.
		NBSystemInfo.Init(this);
		
		GamePlatHelper.Init(this);
		
		PatchSDK.Init(this);
		
		// NBSystemInfo, GamePlatHelper and PatchSDK are ready before the base onCreate, and the
		// remaining helpers run after it. LoadingView gets mRootLayout from gameActivity only once
		// the base onCreate has run.
		super.onCreate(savedInstanceState);
		
		GameAnalysisHelper.Init(this);
		
		SlidingHelper.Init(this);
		NBLoginInterface.Init(this);
 		LoadingView.Init(this,mRootLayout);
 		gameLog.d("game","SDK Init FadeIn");
 		// bIsSupport comes from gameActivity; when it is false, only a dialog whose button
 		// finishes the activity is shown and the memory check is skipped.
 		if(!bIsSupport){
 			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setCancelable(false);
			adb.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener(){
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			adb.setMessage(R.string.can_not_run);
			adb.show();
		}else{
			int minFreeNum = getResources().getInteger(R.integer.low_memory_warn);
			// Free memory is divided by 1024 twice and compared with the low_memory_warn integer
			// resource. For example, with a threshold of 200 and 150 left, the dialog appears and
			// the flag stays false until Yes is pressed.
			double availableSize = NBSystemInfo.getInstance().getAvailableMemory() / 1024 / 1024;
			if(availableSize < minFreeNum){
				showLowMemoryDialog();
				hasPassMemoryCheck = false;
			}else{
				hasPassMemoryCheck = true;
			}
		}
 		
 		gameLog.d("game","SDK Init Begin");
 		// Runs whether or not the support and memory checks passed.
 		PayHelper.Init(this);
 	
 		gameLog.d("game","SDK Init End");
    }
    
    //当activity在栈顶时，启动该activity，onCreate()和onResume()都不会被系统调用；系统调用的是Activity的onNewIntent()方法；
    @Override 	
    public void onNewIntent(Intent intent) {
    	super.onNewIntent(intent); 	
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig); 
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		boolean rst = false;
		// Back always opens a quit prompt and is consumed by returning true; any other key returns
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				AlertDialog.Builder adb = new AlertDialog.Builder(this);		
				adb.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener(){					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				adb.setNegativeButton(R.string.no, null);
				adb.setTitle(R.string.quit_prompt);
				adb.show();
				rst = true;
			
		} 
	
		return rst;
	}
    
    @Override
    public void onResume() {
    	super.onResume();
    	GameAnalysisHelper.OnResume();
      
    }
    
    @Override
	public void onPause() {
    	super.onPause();
    	GameAnalysisHelper.OnPause();
    	
	}

	@Override
	protected void onDestroy() {
		// SlidingHelper is released before the base class tears down.
		SlidingHelper.Destroy();
		super.onDestroy();
	    

	}
	
	@Override
	public void onStop() {

		super.onStop();
		
	}
		
	
    private native void NBGameHelperInit(gameActivity me);
    public void setInitEndFlag(){
    }
   
    public void jumpToSetting() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (android.content.ActivityNotFoundException ex) {
			// 位置源设置 intent找不到activity时，使用基本的设置intent
			intent.setAction(Settings.ACTION_SETTINGS);
			// If the general settings screen also fails to open, the error is ignored and the call
			// does nothing.
			try {
				startActivity(intent);
			} catch (Exception e) {
			}
		}
    }
    
    public void openWebView(String Url) {
        if( !Url.startsWith("http://") && !Url.startsWith("https://") ) Url = "http://"+Url;
	    Uri content_url = Uri.parse(Url);   
	    Intent intent = new Intent(Intent.ACTION_VIEW, content_url);   
	    try {
	    	startActivity(intent);
	    } catch(Exception e) {
	    }
    }   
     
    
    public void showLowMemoryDialog(){
    	AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setCancelable(false);
		adb.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener(){			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Yes accepts the warning so that passMemoryCheck reports true; No finishes the
				// activity.
				hasPassMemoryCheck = true;
			}
		});
		adb.setNegativeButton(R.string.no,  new DialogInterface.OnClickListener(){			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		adb.setTitle(R.string.no_memory);
		adb.show();
    }
    
    public boolean passMemoryCheck(){
    	return hasPassMemoryCheck;
    }
}
