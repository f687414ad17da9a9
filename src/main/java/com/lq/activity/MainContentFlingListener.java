/*
 * Gesture listener on the main content screen that reports a leftward fling of more than 120
 * pixels to the activity as onFlingLeft.
 */
package com.lq.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MainContentFlingListener extends GestureDetector.SimpleOnGestureListener {

	final MainContentActivity activity;

	MainContentFlingListener(MainContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean returnValue = false;
		// If either event is null, the fling is ignored and false is returned.
		if (e1 != null && e2 != null) {
			// Start x minus end x above 120 means the finger moved left, e.g. 400 to 250 gives
			// 150.
			if ((e1.getX() - e2.getX()) > 120) {
				activity.onFlingLeft();
				returnValue = true;
			}
		}
		return returnValue;
	}

}
