/*
 * Click handler that asks the music service for the previous track by starting it with a PREVIOUS
 * action limited to this app's package.
 */
package com.lq.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 切换上一首歌曲的监听器
 *
 */
class PreviousClickListener implements OnClickListener {

	final PlayerActivity activity;

	PreviousClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startService(new Intent("com.qmobi.musicplayer.action.PREVIOUS")
				.setPackage(activity.getPackageName()));

	}

}
