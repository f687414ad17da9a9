/*
 * Click handler that opens PlayQueueActivity from the player screen with an explicit intent,
 * without finishing the player.
 */
package com.lq.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开播放队列按钮的监听器
 * 启动PlayQueueActivity
 *
 */
class PlayQueueOpenListener implements OnClickListener {

	final PlayerActivity activity;

	PlayQueueOpenListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity, PlayQueueActivity.class);
		activity.startActivity(intent);
	}

}
