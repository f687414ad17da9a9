/*
 * Play button handler that toggles playback by starting the music service with a PAUSE or PLAY
 * action, chosen from the activity's isPlaying flag.
 */
package com.lq.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 播放按钮的触发监听器
 *
 */
class PlayButtonListener implements OnClickListener {

	final PlayerActivity activity;

	PlayButtonListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// isPlaying and the icon are not changed here; PlayerStateListener updates them when
		// playback events arrive.
		if (activity.isPlaying)
			activity.startService(new Intent("com.qmobi.musicplayer.action.PAUSE")
					.setPackage(activity.getPackageName()));
		else
			activity.startService(new Intent("com.qmobi.musicplayer.action.PLAY")
					.setPackage(activity.getPackageName()));
	}

}
