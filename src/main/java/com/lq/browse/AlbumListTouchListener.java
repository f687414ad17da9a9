/*
 * Hands every touch on the album list to the fragment's gesture detector, which must be created
 * before any touch arrives.
 */
package com.lq.browse;

import android.view.MotionEvent;
import android.view.View;

class AlbumListTouchListener implements View.OnTouchListener {

	final AlbumListFragment fragment;

	AlbumListTouchListener(AlbumListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Whatever the detector returns is passed back as whether the touch was consumed.
		return fragment.gestureDetector.onTouchEvent(event);
	}

}
