// Stand-in for the Google Analytics activity tracker (EasyTracker): getInstance(Context) gives the one instance,
// activityStart(Activity) marks an activity started, activityStop(Activity) stopped. No analytics service is
// rebuilt: the calls are only logged.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
	private static EasyTracker instance;

	/**
	 * The context is ignored here, while Google Analytics' EasyTracker reads its settings through
	 * it.
	 */
	public static EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.d("analytics", "start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.d("analytics", "stop " + activity.getClass().getSimpleName());
	}
}
