/*
 * Turns user drags on the player's seek bar into seekTo calls on the music service.
 */
package com.lq.activity;

import android.widget.SeekBar;

/**
 * 拖动进度条时跳到相应的播放位置
 *
 */
class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {

	final PlayerActivity activity;

	ProgressChangeListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Inverse of the scaling in restoreState: progress 25 of 100 on a 120000 ms track seeks to 30000.
		if (fromUser && activity.musicService != null && activity.currentTrack != null) {
			// fromUser skips progress set by code, so updating the bar does not seek again; the
			// null checks cover the time before binding or before a track is known. Multiplying
			// before dividing keeps precision, since progress / max in integers is 0 below the
			// end.
			activity.musicService.seekTo((int) (progress
					* activity.currentTrack.getDuration() / seekBar.getMax()));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
