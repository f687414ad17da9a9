/*
 * Asks the music service to skip to the next track.
 */
package com.lq.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 切换下一首歌曲的监听器
 *
 */
class NextClickListener implements OnClickListener {

	final PlayerActivity activity;

	NextClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// setPackage limits the action intent to this app, since startService needs an explicit
		// intent on Android 5.0 and later.
		activity.startService(new Intent("com.qmobi.musicplayer.action.NEXT")
				.setPackage(activity.getPackageName()));
	}

}
