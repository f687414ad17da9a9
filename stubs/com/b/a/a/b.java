// Stand-in for a fallback ad SDK, called with the activity when the Google banner failed to load.
// No ad service is rebuilt: the call is only logged.
package com.b.a.a;

import android.app.Activity;
import android.util.Log;

public class b {
	public static void a(Activity activity) {
		Log.d("fallback-ad", "requested for " + activity.getClass().getSimpleName());
	}
}
