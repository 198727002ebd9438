/* Stand-in for the native engine's game.helper.LoadingView: the engine's loading screen is not rebuilt here. */
package game.helper;

import android.app.Activity;
import android.view.ViewGroup;

public class LoadingView {
	public static void Init(Activity activity, ViewGroup root) {
	}
}
