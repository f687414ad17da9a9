/*
 * Broadcast receiver that, on MutipleEditActivity.broadcastAction, has the activity's finish
 * handler close it after delayMillis.
 */
package com.lq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接受退出广播时退出Activity
 * 
 *
 */
class MutipleEditReceiver extends BroadcastReceiver {
	final MutipleEditActivity activity;

	MutipleEditReceiver(MutipleEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action is ignored.
		if (action.equals(MutipleEditActivity.broadcastAction)) {
			activity.finishHandler.sendEmptyMessageDelayed(0,
					activity.delayMillis);
		}
	}

}
