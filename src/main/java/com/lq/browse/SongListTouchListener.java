/*
 * Forwards every touch on the song list to the fragment's gestureDetector, and reports the event
 * as consumed only when the detector does.
 */
package com.lq.browse;

import android.view.MotionEvent;
import android.view.View;

/**
 * 把歌曲列表的触摸事件交给手势检测器
 */
class SongListTouchListener implements View.OnTouchListener {

	final SongListFragment fragment;

	SongListTouchListener(SongListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return fragment.gestureDetector.onTouchEvent(event);
	}

}
