/*
 * Click handler for the artist list's navigation icon: each click toggles the main activity's
 * navigation menu.
 */
package com.lq.browse;

import android.view.View;

/**
 * Package:com.lq.browse
 */
class ArtistMenuClickListener implements View.OnClickListener
{
    final ArtistListFragment artistFragment;

    ArtistMenuClickListener(ArtistListFragment artistListFragment)
    {
        this.artistFragment = artistListFragment;
    }

    @Override
    public void onClick(View view) {

        artistFragment.mainActivity.getNavigationMenu().toggle();
    }
}
