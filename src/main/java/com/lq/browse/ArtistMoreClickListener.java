/*
 * Shows the artist list's popup menu on click; popupMenu must already be built by the time the
 * button can be clicked.
 */
package com.lq.browse;

import android.view.View;

class ArtistMoreClickListener implements View.OnClickListener {

	final ArtistListFragment fragment;

	ArtistMoreClickListener(ArtistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The popup and its items are built in onCreateView.
		fragment.popupMenu.show();
	}

}
