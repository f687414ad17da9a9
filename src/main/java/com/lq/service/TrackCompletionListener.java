/*
 * MediaPlayer calls this at the end of a track. completed=true makes single-loop mode repeat the
 * track, and a -1 from sequential mode stops playback.
 */
package com.lq.service;

import android.media.MediaPlayer;

/**
 * 一首歌播放完毕时按播放模式转到下一首
 */
class TrackCompletionListener implements MediaPlayer.OnCompletionListener {
	final MusicService service;

	TrackCompletionListener(MusicService service) {
		this.service = service;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		service.moveTo(service.stepPosition(1, true));
	}
}
