/*
 * Stores the binder on PlayerActivity, registers its playback listener, applies the service's
 * current playing state to the screen and then installs the lyric listener, in that order.
 */
package com.lq.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lq.service.MusicBinder;

/**
 * 连接播放服务后注册播放界面的监听器并恢复播放状态
 * 
 */
class PlayerServiceConnection implements ServiceConnection {
	final PlayerActivity activity;

	PlayerServiceConnection(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.i(PlayerActivity.TAG, "onServiceConnected");
		activity.musicService = (MusicBinder) service;
		activity.musicService.addListener(activity.playerStateListener);
		activity.restoreState(activity.musicService.getPlayingState());
		activity.musicService.setLyricListener(activity.lyricUpdateListener);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Only logs; activity.musicService keeps the old binder reference.
		Log.i(PlayerActivity.TAG, "onServiceDisconnected");
	}
}
