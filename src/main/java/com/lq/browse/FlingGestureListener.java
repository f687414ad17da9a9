/*
 * Switches to the player screen on a leftward fling over the song list.
 */
package com.lq.browse;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SongListFragment fragment;

    FlingGestureListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        boolean result = false;
        if (e1 != null && e2 != null) {
            // Requires more than 120 pixels of leftward travel. A touch down at 300 and up at 150
            // gives 150 and switches. Velocity is ignored.
            if (e1.getX() - e2.getX() > 120) {
                fragment.mainActivity.switchToPlayer();
                result = true;
            }
        }
        return result;
    }
}
