/*
 * Called with the text entered in the create-playlist input dialog. On success it reloads the
 * playlist list and hides the dialog. If creation fails, it warns that the name exists and shows
 * the dialog again so the user can pick another name.
 */
package com.lq.browse;

import android.widget.Toast;

import com.lq.playlist.PlaylistEditDialog;
import com.skyme.sharemusic.R;

class CreatePlaylistCallback implements InputCallback {
	final PlaylistListFragment fragment;

	CreatePlaylistCallback(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onInputEntered(String entered) {
		if (PlaylistEditDialog.createPlaylist(
				fragment.getActivity().getContentResolver(), entered) == -1) // 创建播放列表失败
		{
			Toast.makeText(fragment.getActivity(),
					fragment.getActivity().getString(R.string.playlist_has_already_existed),
					Toast.LENGTH_SHORT).show();
			fragment.inputDialog.showDialog();
		} else {
			// Restarting loader 0 runs a new query, so the new playlist appears in the list.
			fragment.getLoaderManager().restartLoader(0, null, fragment);
			fragment.inputDialog.hideDialog();
		}
	}

}
