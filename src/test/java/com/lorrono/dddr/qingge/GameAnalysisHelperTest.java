/*
 * Robolectric tests that launch NBGame, call GameAnalysisHelper's static methods and check what
 * comes out of the Umeng stubs. They check the lines logged under tag UMeng, the values read from
 * prefs umeng_online_config, and the forced-update dialog that a set system property brings up.
 */
package com.lorrono.dddr.qingge;

import static com.lorrono.dddr.qingge.NBGameTest.click;
import static com.lorrono.dddr.qingge.NBGameTest.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameAnalysisHelperTest {

	@Test
	public void reportsGameEventsWithTheirValues() throws Exception {
		NBGameTest.launch();
		// Launching already logs init, sign-in, push and onResume lines under UMeng, so clearing
		// here leaves the list with only the calls below, in order.
		ShadowLog.clear();
		GameAnalysisHelper.StartPass("3");
		GameAnalysisHelper.FailPass("3");
		GameAnalysisHelper.FinishPass("4");
		// UMGameAgent.pay takes doubles, so the ints 6 and 60 come out as 6.0 and 60.0, while the
		// source stays an int.
		GameAnalysisHelper.DiamondBuy(6, 60, 1);
		GameAnalysisHelper.ItemBuy(2, "sword", 1, 20, 1);
		GameAnalysisHelper.DiamondUse("shield", 2, 15);
		GameAnalysisHelper.DiamondBonus(5, 2);
		GameAnalysisHelper.SetPlayerLevel(7);
		GameAnalysisHelper.CalcuEvent("open");
		GameAnalysisHelper.CalcuEvent("share", "where", "friends");
		// The expected {} shows that the helper passes an empty map, and 30 arrives as the
		// duration.
		GameAnalysisHelper.CalcuEventValue("play", 30);
		assertEquals(Arrays.asList("startLevel 3", "failLevel 3", "finishLevel 4",
				"pay money 6.0 coin 60.0 source 1",
				"pay money 2.0 item sword number 1 price 20.0 source 1",
				"buy item shield number 2 price 15.0", "bonus coin 5 trigger 2", "setPlayerLevel 7",
				"onEvent open", "onEvent share {where=friends}", "onEventValue play {} duration 30"),
				NBGameTest.logs("UMeng"));
	}

	@Test
	public void readsOnlineParameters() throws Exception {
		NBGame game = NBGameTest.launch();
		game.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit().putString("discount", "off").commit();
		assertEquals("off", GameAnalysisHelper.GetOnlineParam("discount"));
		// A key that is not in the prefs comes back as an empty string, not null.
		assertEquals("", GameAnalysisHelper.GetOnlineParam("missing"));
	}

	@Test
	public void forcedUpdateEndsTheGame() throws Exception {
		NBGameTest.launch();
		GameAnalysisHelper.OpenUpdateCheck();
		// With the property unset, Integer.getInteger gives 0, which is not above the installed
		// versionCode, so no dialog appears.
		assertNull(latestDialog());
		System.setProperty("umeng.update.versionCode", "2");
		try {
			// Update leads to update_loading, the other button to update_must; either one's button finishes
			int[][] buttons = {{AlertDialog.BUTTON_POSITIVE, R.string.update_loading}, {AlertDialog.BUTTON_NEGATIVE, R.string.update_must}};
			for (int[] button : buttons) {
				NBGame game = NBGameTest.launch();
				GameAnalysisHelper.OpenUpdateCheck();
				click(latestDialog(), button[0]);
				assertEquals(game.getString(button[1]), shadowOf(latestDialog()).getMessage().toString());
				click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
				assertTrue(game.isFinishing());
			}
		} finally {
			// The property is cleared in finally, so later tests in the same JVM run without a
			// pending update.
			System.clearProperty("umeng.update.versionCode");
		}
	}
}
