/*
 * Switches to the player when a fling moves left across the folder list.
 */
package com.lq.browse;

import android.view.MotionEvent;

/**
 * 在当前文件夹列表中因手势识别监听事件（ 父类 SimpleOnGestureListener 实现了
 * OnGestureListener 接口的所有方法）
 * 
 */
class SwipeGestureListener extends
		android.view.GestureDetector.SimpleOnGestureListener {
	
	final FolderListFragment fragment;
	
	SwipeGestureListener(FolderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		/*
		 * 监听在文件夹列表上所进行的向左滑动手势，如果检测到该手势，立即切换到播放界面
		 */
		boolean isConsumed = false;
		if (e1 != null && e2 != null) {
			// Only the horizontal distance counts, and velocity is ignored. A start at x=400 and
			// an end at x=250 give 150 > 120, which switches; a rightward fling gives a negative
			// difference.
			if (e1.getX() - e2.getX() > 120.0f) {
				fragment.activity.switchToPlayer();
				isConsumed = true;
			}
		}
		return isConsumed;
	}
}
