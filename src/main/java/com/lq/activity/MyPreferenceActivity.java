/*
 * Shows the preference list from R.xml.preferences inside a custom layout that adds a close
 * button.
 */
package com.lq.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.skyme.sharemusic.R;

/**
 * 设置界面：大小与时长过滤写入默认SharedPreferences，歌词文件夹项打开FolderChooseActivity
 */
public class MyPreferenceActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout holds the close button above the preference list (@android:id/list).
		setContentView(R.layout.my_preference);
		// Runs after setContentView so the preferences fill the list in that custom layout.
		addPreferencesFromResource(R.xml.preferences);
		findViewById(R.id.preference_close).setOnClickListener(
				new PreferenceCloseListener(this));
	}

}
