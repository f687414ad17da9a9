/*
 * Passes only track changes to PlayQueueActivity.updateQueue, which marks the new playing row; the
 * other playback events do not change the queue view, so their handlers are empty.
 */
package com.lq.activity;

import com.lq.entity.TrackInfo;
import com.lq.listener.PlaybackListener;

/**
 * 播放队列界面跟随歌曲切换标记正在播放的歌曲
 */
class PlayQueueListener implements PlaybackListener {
	final PlayQueueActivity activity;

	PlayQueueListener(PlayQueueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTrackChanged(TrackInfo track) {
		activity.updateQueue();
	}

	@Override
	public void onPlaybackStarted() { }

	@Override
	public void onPlaybackPaused() { }

	@Override
	public void onPlaybackStopped() { }

	@Override
	public void onProgressChanged(int currentPosition) { }

	@Override
	public void onPlayModeChanged(int mode) { }
}
