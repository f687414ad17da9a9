/*
 * Lets screens follow MusicService. MusicBinder calls onTrackChanged when a listener registers,
 * and calls onPlayModeChanged on every listener when the mode switches.
 */
package com.lq.listener;

import com.lq.entity.TrackInfo;

/**
 * MusicService中播放状态变化的回调，都在主线程上调用
 */
public interface PlaybackListener {

	void onPlaybackStarted();

	void onPlaybackPaused();

	void onPlaybackStopped();

	/** 切换到新的曲目，先于任何进度回调 */
	void onTrackChanged(TrackInfo track);

	/** 当前播放位置，单位毫秒 */
	void onProgressChanged(int currentPosition);

	/** 0单曲循环，1列表循环，2顺序播放，3随机播放 */
	void onPlayModeChanged(int mode);
}
