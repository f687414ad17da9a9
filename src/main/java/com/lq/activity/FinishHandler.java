/*
 * Handler that finishes the multi-edit activity when a message arrives, whatever its what value.
 * The activity is read once from a weak reference in the constructor and kept in the activity
 * field that handleMessage uses.
 */
package com.lq.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class FinishHandler extends Handler {
	WeakReference<MutipleEditActivity> activityRef = null;
	MutipleEditActivity activity = null;

	public FinishHandler(MutipleEditActivity activity) {
		this.activityRef = new WeakReference<MutipleEditActivity>(activity);
		this.activity = activityRef.get();
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		activity.finish();
	}

}
