/*
 * Fling detector for the artist list: a long right-to-left fling sends the user from the list to
 * the player through the artist fragment's main activity.
 */
package com.lq.browse;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Package:com.lq.browse
 */
class SwipeBackGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final ArtistListFragment artistFragment;

    SwipeBackGestureListener(ArtistListFragment artistListFragment)
    {
        this.artistFragment = artistListFragment;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // e1 is the down event and e2 the up event; a fling from x 300 to x 150 gives 150, which
        // is over 120, so it switches, while velocity is ignored.
        if(e1!=null && e2!=null && e1.getX()-e2.getX()> 120){
            artistFragment.mainActivity.switchToPlayer();
            return true;
        }
        return false;
    }
}
