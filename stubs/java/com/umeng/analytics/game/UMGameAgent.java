/* Stand-in for the Umeng game analytics SDK's com.umeng.analytics.game.UMGameAgent: each call
   goes to the device log under tag "UMeng", the log being this stand-in's analytics server. */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	private static final String TAG = "UMeng";

	/**
	 * This stub only logs the flag; in the Umeng SDK the call switches the SDK's own debug logging
	 * on or off.
	 */
	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.d(TAG, "init " + context.getPackageName());
	}

	public static void onProfileSignIn(String profileId) {
		Log.d(TAG, "onProfileSignIn " + profileId);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void startLevel(String level) {
		Log.d(TAG, "startLevel " + level);
	}

	public static void failLevel(String level) {
		Log.d(TAG, "failLevel " + level);
	}

	public static void finishLevel(String level) {
		Log.d(TAG, "finishLevel " + level);
	}

	public static void pay(double money, double coin, int source) {
		Log.d(TAG, "pay money " + money + " coin " + coin + " source " + source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		Log.d(TAG, "pay money " + money + " item " + item + " number " + number + " price " + price + " source " + source);
	}

	public static void buy(String item, int number, double price) {
		Log.d(TAG, "buy item " + item + " number " + number + " price " + price);
	}

	public static void bonus(int coin, int trigger) {
		Log.d(TAG, "bonus coin " + coin + " trigger " + trigger);
	}

	public static void setPlayerLevel(int level) {
		Log.d(TAG, "setPlayerLevel " + level);
	}
}
