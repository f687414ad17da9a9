/*
 * On click, dismisses the T9 popup when T9 mode is on, then closes the main activity's navigation
 * menu.
 */
package com.lq.browse;

import android.view.View;

class CloseSearchClickListener implements View.OnClickListener {

    final SongListFragment fragment;

    CloseSearchClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.t9Mode) {
            fragment.t9Popup.dismiss();
        }
        fragment.mainActivity.getNavigationMenu().close();
    }


}
