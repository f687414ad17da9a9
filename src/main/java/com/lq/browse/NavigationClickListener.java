/*
 * Toggles the host activity's navigation menu; it needs fragment.activity to be non-null.
 */
package com.lq.browse;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
	final PlaylistListFragment fragment;

	NavigationClickListener(PlaylistListFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onClick(View v) {
		// 打开左侧页面
		fragment.activity.getNavigationMenu().toggle();
	}

}
