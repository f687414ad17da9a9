/*
 * Gesture listener for the player screen that returns to the main content screen on a rightward
 * fling of more than 120 pixels.
 */
package com.lq.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * @info 手势监听器，实现向右滑动时返回主界面
 * 
 */
class PlayerFlingListener extends GestureDetector.SimpleOnGestureListener {
	final PlayerActivity activity;

	PlayerFlingListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean returnValue = false;
		// Start x minus end x below -120 means rightward movement, e.g. 100 to 300 gives -200.
		if ((e1.getX() - e2.getX()) < -120) {
			activity.goToMainContent();
			returnValue = true;
		}
		return returnValue;
	}
}
