/* Stand-in for the channel SDK, which cannot be had here. */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

/**
 * Signs in a local guest, answers every payment unpaid, has no exit dialog of its own,
 * and writes one logcat line per call with what the app handed it. No network.
 */
public class SFOnlineHelper {
	public static final String TAG = "SFOnlineHelper";
	/** The app's login listener, where a test can reach it to play the SDK's sign-out. */
	public static SFOnlineLoginListener loginListener;

	private static void log(String call, Object... args) {
		Log.i(TAG, call + "(" + TextUtils.join(", ", args) + ")");
	}

	public static void onCreate(Activity activity) { log("onCreate"); }

	public static void onPause(Activity activity) { log("onPause"); }

	public static void onResume(Activity activity) { log("onResume"); }

	public static void onRestart(Activity activity) { log("onRestart"); }

	public static void onStop(Activity activity) { log("onStop"); }

	public static void onDestroy(Activity activity) { log("onDestroy"); }

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		log("setLoginListener");
		loginListener = listener;
	}

	public static void login(Activity activity, final Object customParams) {
		log("login", customParams);
		final SFOnlineUser user = new SFOnlineUser(activity.getPackageName());
		activity.runOnUiThread(() -> loginListener.onLoginSuccess(user, customParams));
	}

	public static void pay(Activity activity, int unitPrice, String itemName, int count, String cpOrderId,
			String callBackInfo, SFOnlinePayResultListener listener) {
		log("pay", unitPrice, itemName, count, cpOrderId, callBackInfo);
		activity.runOnUiThread(() -> listener.onFailed("unpaid"));
	}

	public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		log("setRoleData", roleId, roleName, roleLevel, zoneId, zoneName);
	}

	public static void setData(Activity activity, String key, String value) {
		log("setData", key, value);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		log("exit");
		listener.onNoExiterProvide();
	}
}
