/*
 * Play mode button handler that asks the bound service to switch play mode; clicks before the
 * service connects do nothing.
 */
package com.lq.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 播放模式改变的监听器
 *
 */
class PlayModeClickListener implements OnClickListener {

	final PlayerActivity activity;

	PlayModeClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.musicService != null) {
			activity.musicService.switchPlayMode();
		}
	}

}
