package com.lq.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.skyme.sharemusic.R;

/**
 * Reacts to external storage going away by stopping playback in the given service and clearing its queue.
 */
class SdCardReceiver extends BroadcastReceiver {

    final MusicService service;
        
    SdCardReceiver(final MusicService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_MEDIA_EJECT) || intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)
                || intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
            // Acts only when playback is not stopped; the list callback then receives null and a
            // toast is shown.
            if (service.playState != MusicService.STATE_STOPPED) {
                service.stop(true);
                service.listCallback.onListChanged(null);
                Toast.makeText(service.getApplicationContext(), R.string.sdcard_cannot_use, Toast.LENGTH_SHORT).show();
            }
        } else if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
        }
    }
}
