package com.lq.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.lq.browse.InputDialogFragment;
import com.skyme.sharemusic.R;

/**
 * 新建文件夹事件
 */
class NewFolderClickListener implements OnClickListener {

	final FolderChooseActivity activity;

	NewFolderClickListener(FolderChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is kept in newFolderDialog and gets the activity's newFolderCallback. Its
		// strings are read from resources on each click.
		activity.newFolderDialog = InputDialogFragment.newInstance(activity
				.getResources().getString(R.string.create_new_folder),
				activity.getResources().getString(R.string.app_name), null,
				activity.newFolderCallback);
		activity.newFolderDialog.show(activity.getSupportFragmentManager(), null);
	}

}
