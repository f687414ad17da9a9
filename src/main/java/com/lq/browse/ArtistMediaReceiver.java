/*
 * Keeps the artist list in step with external storage by writing straight into the fragment's
 * moreButton, titleView and adapter fields. Those fields must exist for as long as the receiver is
 * registered.
 */
package com.lq.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.skyme.sharemusic.R;

/**
 * Package:com.lq.browse
 */
class ArtistMediaReceiver extends BroadcastReceiver
{
    /**
     * The artist list whose button, title and adapter this receiver updates.
     */
    final ArtistListFragment artistFragment;

    ArtistMediaReceiver(ArtistListFragment artistListFragment)
    {
        this.artistFragment = artistListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Eject, removal and bad removal all disable sorting, blank the title, clear the list and
        // show a toast.
        if (intent.getAction().equals(Intent.ACTION_MEDIA_EJECT)
                || intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)
                || intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL))
        {//SD卡被卸载或移除
            artistFragment.moreButton.setClickable(false);
            artistFragment.titleView.setText("");
            artistFragment.adapter.setData(null);
            // The toast needs getActivity() to be non-null, which means the fragment must still be
            // attached.
            Toast.makeText(artistFragment.getActivity(),R.string.sdcard_cannot_use,Toast.LENGTH_SHORT).show();
        }
        else if(intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED))
        {//SD卡被加载
            // The button is re-enabled at once, before the reload has returned any artists.
            artistFragment.moreButton.setClickable(true);
            // Loader 0 is the fragment's loaderId. After a mount, artists are queried again with
            // the current sortOrder.
            artistFragment.getLoaderManager().restartLoader(0, null, artistFragment);
        }
    }
}
