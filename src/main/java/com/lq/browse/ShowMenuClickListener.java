/*
 * Shows the fragment's moreMenu popup when the clicked view is pressed.
 */
package com.lq.browse;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener {

    final SongListFragment fragment;

    ShowMenuClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moreMenu.show();
    }
}
