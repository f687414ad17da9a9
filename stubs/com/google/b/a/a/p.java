// Stand-in for the Google Analytics activity tracker: static a(Context) gives the one instance,
// a(Activity) marks an activity started, b(Activity) stopped. No analytics service is rebuilt: the calls
// are only logged.
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class p {
	private static p instance;

	public static p a(Context context) {
		if (instance == null)
			instance = new p();
		return instance;
	}

	public void a(Activity activity) {
		Log.d("analytics", "start " + activity.getClass().getSimpleName());
	}

	public void b(Activity activity) {
		Log.d("analytics", "stop " + activity.getClass().getSimpleName());
	}
}
