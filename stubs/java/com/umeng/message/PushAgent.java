/* Stand-in for the Umeng push SDK's com.umeng.message.PushAgent: no push server here; it notes the calls in the device log. */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
	private static final PushAgent sInstance = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return sInstance;
	}

	public void enable() {
		Log.d("UMeng", "push enable");
	}

	public void onAppStart() {
		Log.d("UMeng", "push onAppStart");
	}
}
