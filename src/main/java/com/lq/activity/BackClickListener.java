/*
 * Click handler that sends the player screen back to the main content screen through
 * PlayerActivity.goToMainContent.
 */
package com.lq.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 退出按钮的按下动作
 *
 */
class BackClickListener implements OnClickListener {

	final PlayerActivity activity;

	BackClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goToMainContent();

	}

}
