/*
 * Wraps the Umeng analytics, push and update agents in static calls that the game makes for
 * sessions, levels, purchases and custom events. It also reads install details such as the channel
 * name and the signing certificates. Init must run first, because every other method uses the
 * activity it stores. Init also expects NBSystemInfo to be set up already, since it signs the
 * profile in with that UUID. NBGame forwards its resume and pause to OnResume and OnPause, and
 * both update dialog outcomes end in ShowQuitMes, which closes the activity.
 */
package com.lorrono.dddr.qingge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.nbnetwork.NBSystemInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;

import game.helper.gameLog;

import java.util.HashMap;
import java.util.Map;

public class GameAnalysisHelper{
	/**
	 * Set only by Init and used by every method as the context for the agents, the package queries
	 * and the dialogs.
	 */
	private static Activity sActivity;
	private static int mResultCode = -1;
	
	public static void Init(Activity activity){
		sActivity = activity;
		
		//开启Debug模式
		UMGameAgent.setDebugMode(true);
	
		UMGameAgent.init(activity);
		
		UMGameAgent.onProfileSignIn(NBSystemInfo.getInstance().getMyUUID());
		
		// Fetches the online parameters that GetOnlineParam later reads.
		MobclickAgent.updateOnlineConfig(activity);
		gameLog.d("game", "SignIn" + NBSystemInfo.getInstance().getMyUUID());
		// 开启推送服务
		PushAgent mPushAgent = PushAgent.getInstance(activity);
        mPushAgent.enable();
        mPushAgent.onAppStart();
	}
	
	public static String GetOnlineParam(String key)
	{
		return MobclickAgent.getConfigParams(sActivity, key);
	}
	//打开更新
	public static void OpenUpdateCheck()
	{
		// Forces an update check on any network and then installs the dialog listener.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.forceUpdate(sActivity);
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
			
			@Override
			public void onClick(int status) {
				// Status 5 shows update_loading and any other status shows update_must; either way
				// the message appears in ShowQuitMes, whose only button finishes the activity.
				switch (status) {
				case 5:
					ShowQuitMes(R.string.update_loading);
					break;

				default:
					ShowQuitMes(R.string.update_must);
					break;
				}
				
			}
		});
	}
	

	
	public static void ShareH5(String title,String description){
	}
		
	
	
	//游戏统计使用接口
	public static void OnResume(){
		UMGameAgent.onResume(sActivity);
	}
	//游戏统计使用接口
	public static void OnPause(){
		UMGameAgent.onPause(sActivity);
	}
	/**
	 * Start, fail and finish take a mission index string, so the same string must be passed to
	 * each for them to refer to one level.
	 */
	public static void StartPass(String missionIndex) {
		UMGameAgent.startLevel(missionIndex);
		gameLog.d("game","StartPass"+missionIndex);
		
	}
	public static void FailPass(String missionIndex) {
		UMGameAgent.failLevel(missionIndex);
		gameLog.d("game","FailPass"+missionIndex);
	}
	public static void FinishPass(String missionIndex){
		UMGameAgent.finishLevel(missionIndex);
		gameLog.d("game","FinishPass"+missionIndex);
	}
	public static void DiamondBuy(double money, double diamond, int type) {
		UMGameAgent.pay(money, diamond, type);
		gameLog.d("game","DiamondBuy"+money);
	}
	/**
	 * Records a real-money item purchase: the cost, the item name, the count, the diamond amount
	 * and a payment type.
	 */
	public static void ItemBuy(double cost, String script, int num, double diamond, int type) {
		UMGameAgent.pay(cost, script, num, diamond, type);
		gameLog.d("game","ItemBuy:"+script);
	}
	/**
	 * Records diamonds being spent on num units of script at the given diamond price.
	 */
	public static void DiamondUse(String script, int num, double diamond) {
		UMGameAgent.buy(script, num, diamond);
		gameLog.d("game","DiamondUse:"+script+" Price"+diamond);
	}
	public static void DiamondBonus(int num, int type) {
		UMGameAgent.bonus(num, type);
		gameLog.d("game","DiamondBonus:"+type);
	}
	public static void SetPlayerLevel(int lvl) {
		UMGameAgent.setPlayerLevel(lvl);
		gameLog.d("game","SetPlayerLevel:"+lvl);
	}
	public static void CalcuEvent(String eventID) { 
		MobclickAgent.onEvent(sActivity, eventID);
		gameLog.d("game","CalcuEvent:"+eventID);
	}
	public static void CalcuEvent(String eventID, String key, String value) {
		// The single key and value are put into a map because only the map overload carries
		// attributes.
		Map<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(sActivity, eventID, map);
		gameLog.d("game","CalcuEvent:"+eventID+" Key"+key);
	}
	public static void CalcuEventValue(String eventID, int duration) { 
		 // Sends an empty attribute map, so duration travels only as the event's numeric value.
		 Map<String, String> map_value = new HashMap<String, String>();  
		 MobclickAgent.onEventValue(sActivity, eventID, map_value, duration);
		 
		 gameLog.d("game","CalcuEventValue:"+eventID);
	}

	
	public static void SharePng(String file,String msg,String pngFile){
		 
	}
	
	
	public static String GetChannelName(){
		// Stays empty if the package manager or the meta-data bundle is missing; becomes null if
		// the bundle exists but has no UMENG_CHANNEL key.
		String strValue = "";
		
		try {
			PackageManager pm = sActivity.getPackageManager();
			if (pm != null) {
			    ApplicationInfo appInfo = pm.getApplicationInfo(sActivity.getPackageName(), PackageManager.GET_META_DATA);
			    if (appInfo != null && appInfo.metaData != null) {
					strValue = appInfo.metaData.getString("UMENG_CHANNEL");
			    }
			}
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}

		return strValue;
	}
	
	public static String GetPackageSign()
	{
		// Joins the char-string form of every signing certificate in order; any exception, such as
		// Init not having run, returns this initial default instead.
		String strSign = "XXXXXXXX";
		try {
			gameLog.d("game","GetPackageSign");
			PackageManager manager = sActivity.getPackageManager();
			PackageInfo info = manager.getPackageInfo(sActivity.getPackageName(),PackageManager.GET_SIGNATURES);
			Signature[] sigs = info .signatures;
			StringBuilder signSb=new StringBuilder();
			for(Signature signature:sigs){
					   signSb.append(signature.toCharsString());
					   gameLog.d("game",signature.toCharsString());
			   }
			strSign = signSb.toString();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    
	    return strSign;
	}
	
	public static String GetChannelLastFourID() {
		String strChannelName = GetChannelName();
		// Keeps only the last four characters, so "market12345" gives "2345"; a null name or one
		// of four or fewer characters gives "0000".
		if(strChannelName != null && strChannelName.length() > 4)
		{
			return strChannelName.substring(strChannelName.length() - 4);
		}
		return "0000";
	}
	
	public static void ShowQuitMes(int id){
			AlertDialog.Builder adb = new AlertDialog.Builder(sActivity);
			// The dialog cannot be dismissed, so the Yes button, which finishes sActivity, is the
			// only way out.
			adb.setCancelable(false);
			adb.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					sActivity.finish();
				}
			});
			adb.setMessage(id);
			adb.show();
	}
	//分享结果
	public static int GetResult(){
		// Returns the stored code and resets it to -1, so each value is read once.
		int rst = mResultCode;
		mResultCode = -1;
		return rst;
	}
}
