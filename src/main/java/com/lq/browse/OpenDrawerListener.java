/*
 * Toggles the host activity's navigation menu when tapped; it needs the folder fragment to be
 * attached.
 */
package com.lq.browse;

import android.view.View;

/**
 * 导航菜单图标的点击事件监听器
 * 
 */
class OpenDrawerListener implements View.OnClickListener {
	
	final FolderListFragment fragment;

	OpenDrawerListener(FolderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.getNavigationMenu().toggle();
	}
}
