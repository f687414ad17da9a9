/*
 * Playback listener that copies service events onto the player screen: play state and button icon,
 * play mode icon, title, duration, elapsed time, progress and lyrics. It writes the activity's
 * isPlaying and currentTrack fields, which other handlers read.
 */
package com.lq.activity;

import com.lq.entity.TrackInfo;
import com.lq.listener.PlaybackListener;
import com.lq.text.DurationFormatter;
import com.skyme.sharemusic.R;

class PlayerStateListener implements PlaybackListener {
	final PlayerActivity activity;

	PlayerStateListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlaybackStarted() {
		activity.isPlaying = true;
		activity.playButton.setImageResource(R.drawable.button_pause);
	}

	@Override
	public void onPlayModeChanged(int mode) {
		activity.setPlayModeIcon(mode);
	}

	@Override
	public void onTrackChanged(TrackInfo track) {
		// A null track is stored too but leaves the labels unchanged, and the lyric placeholder
		// shows loading in both cases.
		activity.currentTrack = track;
		if (track != null) {
			activity.totalTimeView.setText(DurationFormatter.format(track
					.getDuration()));
			activity.titleView.setText(track.getTitle());
			activity.currentTimeView.setText(DurationFormatter.format(0L));
			activity.progressBar.setProgress(0);
		}
		activity.emptyLyricView.setText(R.string.lyric_Loading);
	}

	@Override
	public void onPlaybackPaused() {
		activity.isPlaying = false;
		activity.playButton.setImageResource(R.drawable.button_play);

	}

	@Override
	public void onProgressChanged(int currentPosition) {
		activity.currentTimeView.setText(DurationFormatter
				.format(currentPosition));
		// Progress is scaled to the bar maximum, multiplying first: 60000 ms of a 240000 ms track
		// with max 100 gives 25. A duration of 0 leaves the bar unchanged.
		if (activity.currentTrack.getDuration() > 0)
			activity.progressBar.setProgress(currentPosition
				* activity.progressBar.getMax()
				/ (int) activity.currentTrack.getDuration());
	}

	@Override
	public void onPlaybackStopped() {
		activity.isPlaying = false;
		activity.playButton.setImageResource(R.drawable.button_play);
		activity.totalTimeView.setText(DurationFormatter.format(0L));
		activity.titleView.setText("");
		activity.currentTimeView.setText(DurationFormatter.format(0L));
		activity.progressBar.setProgress(0);
		// Lyrics are cleared with null, and the adapter must be notified for the list to redraw.
		activity.lyricAdapter.setLyrics(null);
		activity.lyricAdapter.notifyDataSetChanged();
		// With currentTrack null, the more menu does nothing until a new track arrives.
		activity.currentTrack = null;
	}

}
