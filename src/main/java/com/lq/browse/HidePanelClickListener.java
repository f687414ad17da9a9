package com.lq.browse;

import android.view.View;

/**
 * Hides the slide panel of the main activity.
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
        fragment.mainActivity.hidePanel();
    }
}
