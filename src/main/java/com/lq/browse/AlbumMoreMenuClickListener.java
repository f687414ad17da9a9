/*
 * Shows the album list's popup menu on click; moreMenu must already be built by the time the
 * button can be clicked.
 */
package com.lq.browse;

import android.view.View;

class AlbumMoreMenuClickListener implements View.OnClickListener {

	final AlbumListFragment fragment;

	AlbumMoreMenuClickListener(AlbumListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The popup and its items are built in onCreateView.
		fragment.moreMenu.show();
	}

}
