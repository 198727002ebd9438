/* Stand-in for the Umeng update SDK's com.umeng.update.UmengUpdateAgent. The update server's
   answer, the newest versionCode, is the system property umeng.update.versionCode that a run
   sets; when it is above the installed versionCode, forceUpdate shows the update dialog, whose
   Update button calls the listener with 5 and whose other button calls it with 6. */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;

public class UmengUpdateAgent {
	private static UmengDialogButtonListener sListener;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		Log.d("UMeng", "setUpdateOnlyWifi " + onlyWifi);
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		sListener = listener;
	}

	public static void forceUpdate(Context context) {
		int newest = Integer.getInteger("umeng.update.versionCode", 0);
		try {
			if (newest <= context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode) {
				return;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (sListener != null) {
					sListener.onClick(which == DialogInterface.BUTTON_POSITIVE ? 5 : 6);
				}
			}
		};
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setCancelable(false);
		adb.setTitle("发现新版本 " + newest);
		adb.setPositiveButton("立即更新", click);
		adb.setNegativeButton("以后再说", click);
		adb.show();
	}
}
