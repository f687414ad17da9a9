/*
 * Dismisses the add-to-playlist dialog on a button press, whichever button it is and whatever
 * dialog handle is passed.
 */
package com.lq.browse;

import android.content.DialogInterface;

class AddToPlaylistCancelListener implements DialogInterface.OnClickListener {
	final AddToPlaylistDialogFragment host;

	AddToPlaylistCancelListener(AddToPlaylistDialogFragment fragment) {
		host = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		host.dismiss();
	}

}
