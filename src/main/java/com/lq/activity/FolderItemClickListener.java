/*
 * Item-click handler for the folder chooser that descends into the tapped folder and refreshes the
 * list.
 */
package com.lq.activity;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * 点击列表项事件
 * 
 */
class FolderItemClickListener implements AdapterView.OnItemClickListener {

	final FolderChooseActivity activity;

	FolderItemClickListener(FolderChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		// Pushes the old path, so the stack holds one entry for each level descended.
		activity.pathStack.push(activity.currentPath);
		// The new path is the old one plus the item name and a separator, e.g. "/sdcard/" with
		// "Music" becomes "/sdcard/Music/".
		activity.currentPath = new StringBuilder(activity.currentPath).append(
				activity.folderAdapter.getItem(position)).append(File.separator)
				.toString();
		activity.pathView.setText(activity.currentPath);
		// Below the starting folder a level above exists, so the up button is shown.
		activity.upButton.setVisibility(View.VISIBLE);
		activity.refreshList();
	}

}
