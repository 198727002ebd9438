/* Stand-in for the NB network SDK's sign-in service com.nbnetwork.NBLoginInterface: no sign-in server here. */
package com.nbnetwork;

import android.app.Activity;

public class NBLoginInterface {
	public static void Init(Activity activity) {
	}
}
