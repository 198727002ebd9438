/*
 * Uses the activity passed to Init for a small key-value store, device and SIM queries, package
 * version and signature lookups, and opening URLs. Ints and strings are kept in the private
 * SharedPreferences file "GameInfo". Each Load method reads back what its matching Save method
 * wrote under the same key. Init must be called before any other method.
 */
package com.lorrono.dddr.qingge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import game.helper.gameLog;

public class GamePlatHelper {
	private static Activity sActivity;
	
	public static void Init(Activity activity){
		sActivity = activity;
	}
	
    // 保存本地信息
    public static void SaveLocalInfo(String strKeyName , int nValue) {
        // commit writes synchronously, so the value is stored by the time this method returns.
        SharedPreferences sp = sActivity.getSharedPreferences("GameInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEd = sp.edit();
        spEd.putInt(strKeyName, nValue);
        // 提交修改
        spEd.commit();
    }

    public static int LoadLocalInfo(String strKeyName)
    {
    	// A missing key reads as 0, the same as a saved 0.
    	int nValue = 0;
		gameLog.d("game","LoadLocalInfo");
		SharedPreferences sp = sActivity.getSharedPreferences("GameInfo", Context.MODE_PRIVATE);
		gameLog.d("game","LoadLocalInfo");
		nValue = sp.getInt(strKeyName, 0);
		gameLog.d("game","LoadLocalInfo value="+nValue);
        return nValue;
    }
    
    public static void SaveLocalInfoStr(String strKeyName , String strValue) {
        SharedPreferences sp = sActivity.getSharedPreferences("GameInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEd = sp.edit();
        spEd.putString(strKeyName, strValue);
        spEd.commit();
    }
    

    
    public static String LoadLocalInfoStr(String strKeyName)
    {
		SharedPreferences sp = sActivity.getSharedPreferences("GameInfo", Context.MODE_PRIVATE);
        // A missing key reads as an empty string.
        return sp.getString(strKeyName, "");
    }
    

    
    public static boolean IsSimReady()
    {
    	TelephonyManager mTelephonyManager = (TelephonyManager) sActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // Any SIM state other than ready, such as absent or locked, returns false.
        if(mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY)
        {
        	return true;
        }
        return false;
    }

	public static String GetPackageVersion(){
		
		// Returned unchanged if the package lookup throws.
		String strVersion = "1.0.0.0";
		
		try {
			PackageManager manager = sActivity.getPackageManager();
			PackageInfo info = manager.getPackageInfo(sActivity.getPackageName(), 0);
			strVersion = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return strVersion;
	}
	
	public static String GetDeviceID()
	{
		gameLog.d("game","GetDeviceID");
		
        String m_szAndroidID = Settings.Secure.getString(sActivity.getContentResolver(), Settings.Secure.ANDROID_ID); 
		gameLog.d("game","GetDeviceID " + m_szAndroidID + " " + m_szAndroidID.hashCode());
        
        // Returns the decimal String.hashCode of ANDROID_ID, which can be negative and so may
        // carry a leading minus sign.
        return (m_szAndroidID.hashCode()) + "";
	}
    
	public static String GetDeviceID2(){
		TelephonyManager tm = (TelephonyManager) sActivity.getSystemService(Context.TELEPHONY_SERVICE);
		gameLog.d("game","GetDeviceID2");
		
            // Concatenating with "" turns a null device id into the text "null", and the hash of
            // that text is what gets returned.
            String tmDevice = "" + tm.getDeviceId();
            gameLog.d("game","GetDeviceID2 " + tmDevice + " " + tmDevice.hashCode());
            
            return (tmDevice.hashCode()) + "";
	}

	
	public static String GetPackageSign()
	{
		// Same logic as GameAnalysisHelper.GetPackageSign: certificate char-strings joined in
		// order, or this default on any exception.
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

	public static void OpenWeb(String szUrl)
	{
		// Unlike NBGame.openWebView, the URL is used exactly as given, with no scheme added.
		Uri uri = Uri.parse(szUrl);  
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);   
		sActivity.startActivity(intent);
		
	} 

}
