/* Stand-in for the NB network SDK's com.nbnetwork.NBSystemInfo: the install's UUID,
   made once and kept in prefs "NBSystemInfo", and the device's free memory. */
package com.nbnetwork;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class NBSystemInfo {
	private static NBSystemInfo sInstance;
	private final Context mContext;

	private NBSystemInfo(Context context) {
		mContext = context.getApplicationContext();
	}

	public static void Init(Context context) {
		sInstance = new NBSystemInfo(context);
	}

	public static NBSystemInfo getInstance() {
		return sInstance;
	}

	public String getMyUUID() {
		SharedPreferences sp = mContext.getSharedPreferences("NBSystemInfo", Context.MODE_PRIVATE);
		String uuid = sp.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			sp.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	// free memory in bytes
	public long getAvailableMemory() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info.availMem;
	}
}
