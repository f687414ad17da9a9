/*
 * Reacts to storage broadcasts for the add-to-playlist dialog. On loss it shows a toast, empties
 * the playlist choices and dismisses the dialog; on mount it reloads loader 0.
 */
package com.lq.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.skyme.sharemusic.R;

class AddToPlaylistMediaReceiver extends BroadcastReceiver {
    final AddToPlaylistDialogFragment host;

    AddToPlaylistMediaReceiver(AddToPlaylistDialogFragment fragment) {
        super();
        host = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Eject, removal and bad removal are all handled alike; any other action except
        // MEDIA_MOUNTED is ignored.
        if (intent.getAction().equals(Intent.ACTION_MEDIA_EJECT) ||
            intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED) ||
            intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
            // Uses the host's activity for the toast, so the fragment must still be attached when
            // the broadcast arrives.
            Toast.makeText(host.getActivity(), R.string.sdcard_cannot_use, Toast.LENGTH_SHORT).show();
            host.adapter.setItems(null);
            host.dismiss();
        } else if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
            // The fragment itself is passed as the last argument.
            host.getLoaderManager().restartLoader(0, null, host);
        }
    }
}
