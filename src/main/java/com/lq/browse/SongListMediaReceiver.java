/*
 * Keeps a SongListFragment's list in step with external storage broadcasts. It works on the
 * fragment's views and loader through its fields rather than through methods, so every field it
 * touches must be set before the receiver is registered. A removal puts the list into its
 * no-storage state, and a mount only starts a fresh load.
 */
package com.lq.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.skyme.sharemusic.R;

/**
 * Tracks storage availability for the song list.
 */
class SongListMediaReceiver extends BroadcastReceiver {

    /**
     * The fragment whose views and loader this receiver drives, held for the receiver's whole
     * life.
     */
    final SongListFragment fragment;

    SongListMediaReceiver(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any of the three removal actions empties the list, disables playing, and switches the
        // empty view to noStorageView.
        if (intent.getAction().equals(Intent.ACTION_MEDIA_EJECT) ||
                intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED) ||
                intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
            fragment.normalBar.setVisibility(View.GONE);
            fragment.playButton.setClickable(false);
            fragment.titleView.setText("");
            fragment.listView.setEmptyView(fragment.noStorageView);
            fragment.songAdapter.setTracks(null);
            Toast.makeText(fragment.getActivity(), R.string.sdcard_cannot_use, Toast.LENGTH_SHORT).show();
        }else if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
            // On mount the loading view is shown before the reload. The normal bar and play button
            // are not re-enabled here.
            fragment.listView.setEmptyView(fragment.loadingView);
            // Loader id 0 with the fragment as its callbacks; the sort menu restarts the same id,
            // so both reload one shared loader.
            fragment.getLoaderManager().restartLoader(0, null, fragment);
        }
    }
}
