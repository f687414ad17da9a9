/*
 * Passes each touch on the artist list to the fragment's gesture detector, which must exist before
 * touches arrive.
 */
package com.lq.browse;

import android.view.MotionEvent;
import android.view.View;

class ArtistTouchListener implements View.OnTouchListener {

	final ArtistListFragment fragment;

	ArtistTouchListener(ArtistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Whatever the detector returns is passed back as whether the touch was consumed.
		return fragment.gestureDetector.onTouchEvent(event);
	}

}
