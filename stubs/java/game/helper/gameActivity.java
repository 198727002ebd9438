/* Stand-in for the native engine's game.helper.gameActivity: shows layout main and tells
   whether the device offers OpenGL ES 2.0, which the engine's renderer needs. */
package game.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import game.nbengine.R;

public class gameActivity extends Activity {
	protected FrameLayout mRootLayout;
	protected boolean bIsSupport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		bIsSupport = am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
		setContentView(R.layout.main);
		mRootLayout = findViewById(R.id.root_layout);
	}
}
