// Stand-in for the Umeng analytics agent (static calls: a(Context) page paused, b(Context) page resumed,
// a(boolean) debug mode, c(Context) and d(Context) start-up calls). No analytics service is rebuilt: the
// calls are only logged.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class a_2 {
	private static final String TAG = "analytics";

	public static void a(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void b(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void a(boolean debug) {
		Log.d(TAG, "debug " + debug);
	}

	public static void c(Context context) {
		Log.d(TAG, "c " + context.getClass().getSimpleName());
	}

	public static void d(Context context) {
		Log.d(TAG, "d " + context.getClass().getSimpleName());
	}
}
