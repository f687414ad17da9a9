package com.lq.browse;

import android.view.View;

/**
 * Opens the player screen from the main activity.
 */
class HidePanelClickListener implements View.OnClickListener {

    final SongListFragment fragment;

    HidePanelClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // mainActivity is set only when attached to a MainContentActivity, and is dereferenced
        // here without a check.
        fragment.mainActivity.switchToPlayer();
    }
}
