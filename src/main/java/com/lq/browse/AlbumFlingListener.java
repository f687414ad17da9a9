/*
 * Turns a leftward fling on the album list into a call to mainActivity.switchToPlayer().
 */
package com.lq.browse;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Fling event listener
 * Hide sliding panel when fling occured.
 */
class AlbumFlingListener extends
    GestureDetector.SimpleOnGestureListener {

    final AlbumListFragment fragment;

    AlbumFlingListener(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                float velocityX, float velocityY) {
            boolean result = false;
            if (e1 != null && e2 != null) {
                // Start X minus end X must exceed 120 pixels. A fling from 400 to 250 gives 150
                // and switches. Velocity is ignored.
                if (e1.getX() - e2.getX() > 120) {
                    fragment.mainActivity.switchToPlayer();
                    result = true;
                }
            }
            return result;
        }
}
