/*
 * Takes the name typed in the new-folder dialog and makes it a child of the chooser's current
 * folder; since currentPath ends with a separator, "/x/" plus "Lyrics" gives "/x/Lyrics".
 */
package com.lq.activity;

import android.widget.Toast;

import com.lq.browse.InputCallback;
import com.skyme.sharemusic.R;

import java.io.File;

/**
 * 在当前路径下新建文件夹（空名称已由输入对话框拒绝）
 */
class NewFolderCallback implements InputCallback {

	final FolderChooseActivity activity;

	NewFolderCallback(FolderChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInputEntered(String entered) {
		// An existing name (or one that cannot be made) keeps the dialog open for another try.
		if (!new File(activity.currentPath + entered).mkdir()) {
			// mkdir returns false when the folder already exists, the parent cannot be written, or
			// creation fails.
			Toast.makeText(activity, R.string.folder_cannot_be_created,
					Toast.LENGTH_SHORT).show();
			activity.newFolderDialog.showDialog();
		} else {
			// The list is rebuilt before the dialog closes so the new folder is already listed.
			activity.refreshList();
			activity.newFolderDialog.hideDialog();
		}
	}

}
