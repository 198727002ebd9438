/* Stand-in for the BeeCloud payment SDK's cn.beecloud.BCPay, a billing service that is not here.
   Each request goes to the device log under tag "BeeCloud" and is answered once, later, on the
   main thread: unpaid (FAIL), unless a test's own call to setNextResult sets the next outcome. */
package cn.beecloud;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

import java.util.Map;

public class BCPay {
	private static Context sContext;
	private static String sWechatAppId;
	private static BCPayResult sNextResult;

	public static void initWechatPay(Context context, String wechatAppId) {
		sContext = context.getApplicationContext();
		sWechatAppId = wechatAppId;
	}

	public static BCPay getInstance(Context context) {
		return new BCPay();
	}

	// whether WeChat is installed on the device
	public static boolean isWXAppInstalledAndSupported() {
		try {
			sContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isWXPaySupported() {
		return isWXAppInstalledAndSupported();
	}

	// for tests only: the outcome of the next request
	public static void setNextResult(BCPayResult result) {
		sNextResult = result;
	}

	public void reqAliPaymentAsync(String title, int fee, String billNum, Map<String, String> optional, BCCallback callback) {
		request("Ali app " + BeeCloud.sAppId, title, fee, billNum, optional, callback);
	}

	public void reqWXPaymentAsync(String title, int fee, String billNum, Map<String, String> optional, BCCallback callback) {
		request("WX app " + sWechatAppId, title, fee, billNum, optional, callback);
	}

	private void request(String channel, String title, int fee, String billNum, Map<String, String> optional, final BCCallback callback) {
		Log.d("BeeCloud", channel + " " + title + " fee " + fee + " bill " + billNum + " " + optional);
		final BCPayResult result = sNextResult != null ? sNextResult
				: new BCPayResult("FAIL", "FAIL_NO_CHANNEL", "no payment channel is here");
		sNextResult = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.done(result);
			}
		});
	}
}
