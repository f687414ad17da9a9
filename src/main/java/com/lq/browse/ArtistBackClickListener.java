/*
 * Click handler for the artist list's player button: each click makes the main activity switch to
 * the player view.
 */
package com.lq.browse;

import android.view.View;

/**
 * Package:com.lq.browse
 */
class ArtistBackClickListener implements View.OnClickListener
{
    final ArtistListFragment artistFragment;

    ArtistBackClickListener(ArtistListFragment artistListFragment)
    {
        this.artistFragment = artistListFragment;
    }

    @Override
    public void onClick(View view)
    {
        artistFragment.mainActivity.switchToPlayer();
    }
}
