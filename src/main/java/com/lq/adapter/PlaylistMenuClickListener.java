/*
 * Routes a click on a row's button to list.showContextMenuForChild, so the list's registered
 * context menu opens for the clicked view.
 */
package com.lq.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 播放列表一行的菜单按钮：打开列表注册的上下文菜单
 */
class PlaylistMenuClickListener implements View.OnClickListener {
	final ViewGroup list;

	PlaylistMenuClickListener(ViewGroup list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.showContextMenuForChild(v);
	}
}
