/* Stand-in for the patch service com.qingge.upgrade.PatchSDK: no patch server here. */
package com.qingge.upgrade;

import android.content.Context;

public class PatchSDK {
	public static void Init(Context context) {
	}
}
