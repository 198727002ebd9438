/*
 * Keeps one activity in a static field: Init stores it and Destroy clears it.
 */
package com.lorrono.dddr.qingge;

import android.app.Activity;

public class SlidingHelper {
	static Activity sActivity;

	public static void Init(Activity activity){
		sActivity = activity;
	}

	public static void Destroy(){
		sActivity = null;
	}
}
