/*
 * Dismisses the confirm dialog on a button press; nothing else happens here.
 */
package com.lq.browse;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
	final ConfirmDialogFragment fragment;

	ConfirmCancelListener(ConfirmDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.dismiss();
	}

}
