/*
 * Lyric listener that keeps the player screen's lyric list in step with playback. A sentence
 * change marks the current line in the adapter and scrolls it toward the middle. A load replaces
 * the adapter's lines and then posts message 1 to PlayerHandler, which positions the list or shows
 * the no-lyric state.
 */
package com.lq.activity;

import android.os.Message;
import android.util.Log;

import com.lq.entity.LyricLine;
import com.lq.text.LyricListener;

import java.util.List;

class LyricUpdateListener implements LyricListener {
	final PlayerActivity activity;

	LyricUpdateListener(PlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * 滚动到相应的句子
	 */
	@Override
	public void onLyricSentenceChanged(int index) {
		Log.i(PlayerActivity.TAG, "onLyricSentenceChanged--->当前句子索引=" + index);
		activity.lyricAdapter.setCurrentIndex(index);
		activity.lyricAdapter.notifyDataSetChanged();
		// An offset of half the list height puts the current line near the vertical center, and
		// the scroll takes 500 ms.
		activity.lyricList.smoothScrollToPositionFromTop(index,
				activity.lyricList.getHeight() / 2, 500);
	}

	/**
	 * 歌词加载完毕后应该置顶
	 */
	@Override
	public void onLyricLoaded(List<LyricLine> lyricLines, int index) {
		Log.i(PlayerActivity.TAG, "onLyricLoaded");
		// A null list leaves the adapter and the list untouched.
		if (lyricLines != null) {
			Log.i(PlayerActivity.TAG, "onLyricLoaded--->歌词句子数目=" + lyricLines.size()
					+ ",当前句子索引=" + index);
			activity.lyricAdapter.setLyrics(lyricLines);
			activity.lyricAdapter.setCurrentIndex(index);
			activity.lyricAdapter.notifyDataSetChanged();

			// PlayerHandler case 1 reads the line index from arg1 after 100 ms, and the same
			// message shows or hides the ad view.
			Message msg = Message
					.obtain(null, 1,
							index, 0);
			activity.handler.sendMessageDelayed(msg, 100);
		}
	}
}
