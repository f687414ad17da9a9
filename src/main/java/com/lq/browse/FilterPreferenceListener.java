package com.lq.browse;

import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;

/**
 * Reloads the song list when a size or duration filter preference changes.
 */
class FilterPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final SongListFragment fragment;

    FilterPreferenceListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // Only these two keys matter. They are the same filter keys AlbumListFragment reads when
        // it builds its query.
        if (key.equals("key_filter_by_size") || key.equals("key_filter_by_duration")) {
            if (!fragment.isDetached()) {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // The old list is cleared and the loading view is shown before getLoaderManager().restartLoader(0, null,
                    // fragment) is called. The play button stays unclickable until something else
                    // enables it.
                    fragment.titleView.setText("");
                    fragment.listView.setEmptyView(fragment.loadingView);
                    fragment.songAdapter.setTracks(null);
                    fragment.normalBar.setVisibility(View.GONE);
                    fragment.playButton.setClickable(false);
                    fragment.getLoaderManager().restartLoader(0, null, fragment);
                }
            }
        }
    }
}
