/*
 * Robolectric tests for GamePlatHelper's local storage and device facts, and for
 * GameAnalysisHelper's signature and channel readings. Each test runs on a freshly launched NBGame
 * whose shadowed services are set up before the helpers are called.
 */
package com.lorrono.dddr.qingge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.Signature;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePlatHelperTest {

	@Test
	public void savesAndLoadsLocalInfo() throws Exception {
		NBGame game = NBGameTest.launch();
		// Before any save, an unknown int key reads as 0 and an unknown string key reads as an
		// empty string.
		assertEquals(0, GamePlatHelper.LoadLocalInfo("score"));
		assertEquals("", GamePlatHelper.LoadLocalInfoStr("name"));
		GamePlatHelper.SaveLocalInfo("score", 42);
		GamePlatHelper.SaveLocalInfoStr("name", "hero");
		assertEquals(42, GamePlatHelper.LoadLocalInfo("score"));
		assertEquals("hero", GamePlatHelper.LoadLocalInfoStr("name"));
		// Reading the prefs file directly shows that SaveLocalInfoStr writes into prefs GameInfo
		// under the same key.
		assertEquals("hero", game.getSharedPreferences("GameInfo", Context.MODE_PRIVATE).getString("name", null));
	}

	@Test
	public void tellsDeviceAndPackageFacts() throws Exception {
		NBGame game = NBGameTest.launch();
		TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures =
				new Signature[] {new Signature("0a0b")};

		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(GamePlatHelper.IsSimReady());
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		assertTrue(GamePlatHelper.IsSimReady());
		assertEquals("1.0.0", GamePlatHelper.GetPackageVersion());
		// Neither id is returned raw: each helper gives the decimal text of String.hashCode of its
		// source. That source is the Android id for GetDeviceID and the telephony device id for
		// GetDeviceID2.
		assertEquals("a1b2c3".hashCode() + "", GamePlatHelper.GetDeviceID());
		assertEquals("860000000000001".hashCode() + "", GamePlatHelper.GetDeviceID2());
		assertEquals("0a0b", GamePlatHelper.GetPackageSign());
		assertEquals("0a0b", GameAnalysisHelper.GetPackageSign());
		assertEquals("official1001", GameAnalysisHelper.GetChannelName());
		// With the channel official1001 from the package meta-data, the last four characters give
		// 1001.
		assertEquals("1001", GameAnalysisHelper.GetChannelLastFourID());
	}

	@Test
	public void shortChannelGivesZeros() throws Exception {
		NBGame game = NBGameTest.launch();
		// Overwriting UMENG_CHANNEL with a four-character value makes GetChannelLastFourID return
		// 0000 instead of the value itself.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", "1001");
		assertEquals("0000", GameAnalysisHelper.GetChannelLastFourID());
	}
}
