// Stand-in for the Umeng analytics agent (MobclickAgent, static calls: onPause(Context) page paused,
// onResume(Context) page resumed; a(boolean), c(Context) and d(Context) are start-up calls whose callers do not
// show what each does). No analytics service is rebuilt: the calls are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "analytics";

	/**
	 * The Umeng agent times a page's session between onResume and onPause and reports it; here
	 * nothing is timed or kept.
	 */
	public static void onPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void a(boolean debug) {
		Log.d(TAG, "a " + debug);
	}

	public static void c(Context context) {
		Log.d(TAG, "c " + context.getClass().getSimpleName());
	}

	public static void d(Context context) {
		Log.d(TAG, "d " + context.getClass().getSimpleName());
	}
}
