/*
 * Reacts to storage broadcasts for the album list. On any removal action it empties the list,
 * clears the title, disables the more-functions button and shows a toast. On mount it re-enables
 * the button and reloads.
 */
package com.lq.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.skyme.sharemusic.R;

class AlbumMediaReceiver extends BroadcastReceiver {

    final AlbumListFragment fragment;

    AlbumMediaReceiver(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The three removal actions share one branch. Any action other than these four is ignored.
        if (intent.getAction().equals(Intent.ACTION_MEDIA_EJECT) ||
                intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED) ||
                intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
            fragment.moreFunctionsButton.setClickable(false);
            fragment.titleView.setText("");
            fragment.adapter.setData(null);
            Toast.makeText(fragment.getActivity(), R.string.sdcard_cannot_use, Toast.LENGTH_SHORT).show();
        }else if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
            // On mount the button is re-enabled, and getLoaderManager().restartLoader is called with the same id 0 the
            // fragment uses.
            fragment.moreFunctionsButton.setClickable(true);
            fragment.getLoaderManager().restartLoader(0, null, fragment);
        }
    }
}
