/*
 * Shows the folder list's popup menu on click; popupMenu must be built before the button can be
 * clicked.
 */
package com.lq.browse;

import android.view.View;

class FolderMoreClickListener implements View.OnClickListener {

	final FolderListFragment fragment;

	FolderMoreClickListener(FolderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The popup and its items are built in onCreateView.
		fragment.popupMenu.show();
	}

}
