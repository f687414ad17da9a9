/*
 * Sends every touch on the playlist list to the fragment's gesture detector. A true result from
 * the detector consumes the event, so the list itself does not get it.
 */
package com.lq.browse;

import android.view.MotionEvent;
import android.view.View;

class PlaylistTouchListener implements View.OnTouchListener {

	final PlaylistListFragment fragment;

	PlaylistTouchListener(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return fragment.gestureDetector.onTouchEvent(event);
	}

}
