/*
 * Calls switchToPlayer on a leftward fling. A start at x=300 and an end at x=150 differ by 150,
 * which is over 120, so the player opens and true is returned. Velocities are never examined.
 */
package com.lq.browse;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PlaylistFlingListener extends GestureDetector.SimpleOnGestureListener {
	final PlaylistListFragment fragment;

	PlaylistFlingListener(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onFling(MotionEvent e1,
			MotionEvent e2,
			/* 沿x轴移动的每一秒位移像素值 */float velocityX,
			/* 沿y轴移动的每一秒位移像素值 */float velocityY) {
		boolean isFlingLeft = false;
		// Either event may be null, and then nothing happens.
		if (e1 != null && e2 != null) {
			// fling手势发生点的横坐标偏移超过120像素视为有效的向左fling手势
			if (e1.getX() - e2.getX() > 120) {
				isFlingLeft = true;
				fragment.activity.switchToPlayer();
			}
		}
		return isFlingLeft;
	}

}
