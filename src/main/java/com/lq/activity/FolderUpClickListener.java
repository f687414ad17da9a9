/*
 * Click handler for the folder chooser's up button, which hands all of the work to
 * FolderChooseActivity.goUp.
 */
package com.lq.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FolderUpClickListener implements OnClickListener {

	final FolderChooseActivity activity;

	FolderUpClickListener(FolderChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goUp();
	}

}
