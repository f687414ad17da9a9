/*
 * Saves the folder the chooser is showing and closes the chooser.
 */
package com.lq.activity;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 选定当前路径为歌词文件夹，存为"key_lyric_folder"后关闭
 */
class ChooseFolderClickListener implements OnClickListener {

	final FolderChooseActivity activity;

	ChooseFolderClickListener(FolderChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// commit writes synchronously, so the value is stored before finish; the saved path keeps
		// currentPath's trailing separator.
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putString("key_lyric_folder", activity.currentPath).commit();
		activity.finish();
	}

}
