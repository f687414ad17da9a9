/*
 * Touch listener for the lyric list that forwards each event to the activity's gesture detector
 * and reports whether it was consumed.
 */
package com.lq.activity;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {
	final PlayerActivity activity;

	PlayerTouchListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}

}
