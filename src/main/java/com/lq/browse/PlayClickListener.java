package com.lq.browse;

import android.content.Intent;
import android.view.View;

class PlayClickListener implements View.OnClickListener {

    final SongListFragment fragment;

    PlayClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Hand the displayed tracks to the service when a new list is pending.
        if (fragment.pendingPlay) {
            // The flag is cleared only once the binder has taken the list, so a press before the
            // service connects keeps it pending.
            if (fragment.musicBinder != null) {
                fragment.musicBinder.playList(fragment.songAdapter.getTracks());
                fragment.pendingPlay = false;
            }
        }
        // The PLAY action is sent even when no new list was handed over, so playback resumes on
        // the existing queue.
        Intent intent = new Intent("com.qmobi.musicplayer.action.PLAY")
                .setPackage(fragment.mainActivity.getPackageName());
        fragment.mainActivity.startService(intent);
        fragment.mainActivity.switchToPlayer();
    }
}
