/*
 * On a click, toggles the activity's navigation menu through the fragment's mainActivity, so that
 * field must be set before a click arrives.
 */
package com.lq.browse;

import android.view.View;

/**
 * 歌曲列表左上角的导航按钮：打开或关闭导航菜单
 */
class SongMenuClickListener implements View.OnClickListener {

	final SongListFragment fragment;

	SongMenuClickListener(SongListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mainActivity.getNavigationMenu().toggle();
	}

}
