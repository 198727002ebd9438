/*
 * Robolectric tests of NBGame's startup checks, back-key prompt, lifecycle reporting, page opening
 * and task counting, plus static helpers that the other test classes reuse. start shadows free
 * memory and the OpenGL ES version, builds the activity from the manifest's launcher intent, then
 * runs it through setup. launch uses values that pass both checks. latestDialog, click and logs
 * let a test read the newest alert dialog, press its buttons and see the lines logged under a tag.
 */
package com.lorrono.dddr.qingge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.nbnetwork.NBSystemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NBGameTest {
	/**
	 * reqGlEsVersion keeps the major version in the high 16 bits, so 0x20000 means OpenGL ES 2.0
	 * and 0x10000 means 1.0.
	 */
	static final int GL_ES_2 = 0x20000;

	// NBGame started as Android starts it, from the manifest's launcher intent, on a device
	// with the given OpenGL ES version and free memory
	@SuppressWarnings("unchecked")
	static ActivityController<NBGame> start(int glEsVersion, long freeMb) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// Shadowed memory is in bytes: for example, 64 MB becomes 64 * 1024 * 1024 = 67108864,
		// computed as a long.
		memory.availMem = freeMb * 1024 * 1024;
		shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
		ConfigurationInfo gl = new ConfigurationInfo();
		gl.reqGlEsVersion = glEsVersion;
		// This must be set on the activity's own ActivityManager after buildActivity and before
		// setup, because setup runs onCreate, where the GL check is read.
		shadowOf(controller.get().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
		// The unchecked cast holds only if the launcher activity is NBGame; otherwise the failure
		// shows up where the caller takes get() as NBGame.
		return (ActivityController<NBGame>) controller.setup();
	}

	static NBGame launch() throws Exception {
		// Free memory exactly at the warn level passes the check, while one MB less brings up the
		// low-memory dialog.
		return start(GL_ES_2, warnMb()).get();
	}

	static long warnMb() {
		return RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.low_memory_warn);
	}

	static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs the work that the click posted to the main thread, such as finishing or
		// showing the next dialog, before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startsWithoutDialogAndSignsIn() throws Exception {
		NBGame game = launch();
		assertNull(latestDialog());
		assertTrue(game.passMemoryCheck());
		assertNotNull(game.findViewById(R.id.root_layout));
		List<String> umeng = logs("UMeng");
		// The UUID stub keeps its value in prefs, so this call returns the same id that sign-in
		// logged.
		assertTrue(umeng.contains("onProfileSignIn " + NBSystemInfo.getInstance().getMyUUID()));
		assertTrue(umeng.contains("push enable"));
		assertTrue(umeng.contains("push onAppStart"));
	}

	@Test
	public void cannotRunDialogFinishes() throws Exception {
		// ES 1.0 is below the 2.0 that gameActivity requires, so the can_not_run dialog appears.
		NBGame game = start(0x10000, warnMb()).get();
		assertEquals(game.getString(R.string.can_not_run), shadowOf(latestDialog()).getMessage().toString());
		click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void lowMemoryDialogYesPassesNoFinishes() throws Exception {
		// With free memory one MB under low_memory_warn, the check stays failed until Yes is
		// pressed.
		NBGame game = start(GL_ES_2, warnMb() - 1).get();
		assertEquals(game.getString(R.string.no_memory), shadowOf(latestDialog()).getTitle().toString());
		assertFalse(game.passMemoryCheck());
		click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.passMemoryCheck());
		assertFalse(game.isFinishing());

		// A second launch is needed to try the No button on a fresh dialog.
		game = start(GL_ES_2, warnMb() - 1).get();
		click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void backKeyAsksToQuit() throws Exception {
		NBGame game = launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A key other than Back is not consumed and shows nothing.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, back));
		assertNull(latestDialog());
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(game.getString(R.string.quit_prompt), shadowOf(latestDialog()).getTitle().toString());
		click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void lifecycleReportsSessionAndReleasesSliding() throws Exception {
		ActivityController<NBGame> controller = start(GL_ES_2, warnMb());
		assertTrue(logs("UMeng").contains("onResume NBGame"));
		controller.pause();
		assertTrue(logs("UMeng").contains("onPause NBGame"));
		// After pause, SlidingHelper still holds the activity; only destroy clears it.
		assertSame(controller.get(), SlidingHelper.sActivity);
		controller.stop().destroy();
		assertNull(SlidingHelper.sActivity);
	}

	@Test
	public void opensPages() throws Exception {
		NBGame game = launch();
		game.openWebView("example.com/a");
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://example.com/a", page.getDataString());
		game.openWebView("https://example.com/b");
		assertEquals("https://example.com/b", shadowOf(game).getNextStartedActivity().getDataString());
		GamePlatHelper.OpenWeb("https://example.com/c");
		page = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://example.com/c", page.getDataString());

		game.jumpToSetting();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
		// no location settings screen on the device: the settings screen
		shadowOf(game.getApplication()).checkActivities(true);
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), new ResolveInfo());
		game.jumpToSetting();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
	}

	@Test
	public void countsActivitiesInTask() throws Exception {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.numActivities = 3;
		// The task list is set before launch, and getActivityNum reports numActivities of that
		// task, here 3.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
				.setTasks(Collections.singletonList(task));
		assertEquals(3, launch().getActivityNum());
	}
}
