/*
 * Service connection for the multi-edit screen that stores the bound MusicBinder on the activity
 * once the service connects.
 */
package com.lq.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lq.service.MusicBinder;

/**
 * 绑定播放服务，并赋给MusicBinder对象
 * 
 */
class MutipleEditServiceConnection implements ServiceConnection {
	final MutipleEditActivity activity;

	MutipleEditServiceConnection(MutipleEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName className,
			IBinder service) {
		Log.i(activity.TAG, "onServiceConnected");
		// musicService stays null until this callback runs.
		activity.musicService = (MusicBinder) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		// Disconnection only logs, and musicService keeps the old binder.
		Log.i(activity.TAG, "onServiceDisconnected");
	}
}
