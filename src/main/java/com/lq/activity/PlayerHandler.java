/*
 * Handler that completes lyric display after a load. Message 1 either shows the no-lyric text and
 * the ad view, or positions the list at the line in arg1 and hides the ad. Other messages get the
 * default Handler handling, and the activity is read once from a weak reference at construction.
 */
package com.lq.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.skyme.sharemusic.R;

import java.lang.ref.WeakReference;

/**
 * 播放控件滚动到相应位置
 * 
 */
class PlayerHandler extends Handler {
	WeakReference<PlayerActivity> activityRef = null;
	PlayerActivity activity = null;

	public PlayerHandler(PlayerActivity activity) {
		this.activityRef = new WeakReference<PlayerActivity>(activity);
		this.activity = activityRef.get();
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.lyricAdapter.isEmpty()) {
				Log.i(PlayerActivity.TAG, "歌词为空");
				activity.emptyLyricView.setText(R.string.there_is_no_lyric_yet);
				activity.adView.setVisibility(View.VISIBLE);// 当数据为空时，显示广告框
			} else {
				// Line arg1 is placed half the list height from the top, near the middle.
				activity.lyricList.setSelectionFromTop(msg.arg1,
						activity.lyricList.getHeight() / 2);
				activity.adView.setVisibility(View.GONE);// 当数据非空时，隐藏广告框
			}
			break;

		default:
			super.handleMessage(msg);
			break;
		}
	}

}
