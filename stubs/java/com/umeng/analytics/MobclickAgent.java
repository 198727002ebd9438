/* Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent. Events go to the
   device log under tag "UMeng", the log being this stand-in's analytics server. Online
   parameters are kept in prefs "umeng_online_config"; with no server here, a run puts them there. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "UMeng";

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "updateOnlineConfig: no server, keeping prefs umeng_online_config");
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		Log.d(TAG, "onEvent " + eventId + " " + map);
	}

	public static void onEventValue(Context context, String eventId, Map<String, String> map, int duration) {
		Log.d(TAG, "onEventValue " + eventId + " " + map + " duration " + duration);
	}
}
