/*
 * Opens the fragment's sort popup menu, built in onCreateView and anchored to the more button.
 */
package com.lq.browse;

import android.view.View;

class MoreMenuClickListener implements View.OnClickListener {

	final PlaylistListFragment fragment;

	MoreMenuClickListener(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.moreMenu.show();
	}

}
