/*
 * Switches the host activity to the player when tapped; it needs the folder fragment attached,
 * since it reads fragment.activity.
 */
package com.lq.browse;

import android.view.View;

/**
 * 切换到播放器角色的点击监听器
 * 
 */
class SwitchToPlayerListener implements View.OnClickListener {
	
	final FolderListFragment fragment;

	SwitchToPlayerListener(FolderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		//切换到player角色
		fragment.activity.switchToPlayer();
	}
}
