/*
 * Runs one progress tick on the service's handler: it reads the player position, reports it to
 * every PlaybackListener, updates the current lyric index and reposts itself. The chain ends only
 * when MusicService removes the callback.
 */
package com.lq.service;

import com.lq.listener.PlaybackListener;

/**
 * 播放中每隔PROGRESS_INTERVAL毫秒报告进度，歌词句子变化时通知歌词监听器
 */
class ProgressTask implements Runnable {
	final MusicService service;

	ProgressTask(MusicService service) {
		this.service = service;
	}

	@Override
	public void run() {
		int current = service.player.getCurrentPosition();
		for (PlaybackListener listener : service.listeners) {
			listener.onProgressChanged(current);
		}
		int index = MusicService.findLyricIndex(service.lyricLines, current);
		// Only changes are announced, but lyricIndex is stored either way so the next tick
		// compares against it.
		if (index != service.lyricIndex && service.lyricListener != null) {
			service.lyricListener.onLyricSentenceChanged(index);
		}
		service.lyricIndex = index;
		service.handler.postDelayed(this, MusicService.PROGRESS_INTERVAL);
	}
}
