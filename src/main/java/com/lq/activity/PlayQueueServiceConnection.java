/*
 * Service connection for the play queue screen. On connect it stores the MusicBinder and registers
 * the activity's playQueueListener. It then calls initData and updateQueue in that order, so both
 * run only once a binder exists.
 */
package com.lq.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lq.service.MusicBinder;

/**
 * 处理播放服务的连接和断开事宜
 * 
 */
class PlayQueueServiceConnection implements ServiceConnection {
	final PlayQueueActivity activity;

	PlayQueueServiceConnection(PlayQueueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name,
			IBinder service) {
		Log.i(PlayQueueActivity.TAG, "onServiceConnected");
		activity.musicService = (MusicBinder) service;
		activity.musicService.addListener(activity.playQueueListener);
		activity.initData();
		activity.updateQueue();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Disconnection only logs; the listener stays registered and musicService is kept.
		Log.i(PlayQueueActivity.TAG, "onServiceDisconnected");
	}
}
