package com.lq.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.skyme.sharemusic.R;

class MediaStateReceiver3 extends BroadcastReceiver {
    final AddToPlaylistDialogFragment host;

    MediaStateReceiver3(AddToPlaylistDialogFragment fragment) {
        super();
        host = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Eject, removal and bad removal are all handled alike; any other action except
        // MEDIA_MOUNTED is ignored.
        if (intent.getAction().equals("android.intent.action.MEDIA_EJECT") ||
            intent.getAction().equals("android.intent.action.MEDIA_REMOVED") ||
            intent.getAction().equals("android.intent.action.MEDIA_BAD_REMOVAL")) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(host.getActivity(), R.string.sdcard_cannot_use, 0).show();
            host.adapter.setItems(null);
            host.dismiss();
        } else if (intent.getAction().equals("android.intent.action.MEDIA_MOUNTED")) {
            // The fragment itself is passed as the last argument.
            host.getLoaderManager().restartLoader(0, null, host);
        }
    }
}
