/*
 * Keeps the playlist list in step with external storage through the fragment's fields. On loss it
 * disables the more button, hides the add-playlist button, blanks the title, empties the adapter
 * and shows a toast. On mount it restores both buttons and reloads.
 */
package com.lq.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.skyme.sharemusic.R;

class PlaylistMediaReceiver extends BroadcastReceiver {
	final PlaylistListFragment fragment;

	PlaylistMediaReceiver(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any removal-type action disables creating and sorting and empties the list. The filter
		// admits only these four actions.
		if (intent.getAction().equals(Intent.ACTION_MEDIA_EJECT)
				|| intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)
				|| intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
			fragment.moreButton.setClickable(false);
			// GONE rather than INVISIBLE also frees the button's space in the layout.
			fragment.addPlaylistButton.setVisibility(View.GONE);
			fragment.titleView.setText("");
			fragment.playlistAdapter.setItems(null);
			// Needs getActivity() to be non-null, which means the fragment must still be attached.
			Toast.makeText(fragment.getActivity(), R.string.sdcard_cannot_use,
					Toast.LENGTH_SHORT).show();
		} else if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
			fragment.moreButton.setClickable(true);
			fragment.addPlaylistButton.setVisibility(View.VISIBLE);
			// Reloads with no bundle, so playlists come back in the loader's default order.
			fragment.getLoaderManager().restartLoader(0, null, fragment);
		}
	}

}
