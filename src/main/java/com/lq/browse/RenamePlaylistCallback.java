/*
 * Called with the name entered in the rename dialog for selectedPlaylistId. A true result from
 * renamePlaylist is reported as a name clash and the dialog is shown again. Otherwise the list is
 * reloaded and the dialog is hidden.
 */
package com.lq.browse;

import android.widget.Toast;

import com.lq.playlist.PlaylistEditDialog;
import com.skyme.sharemusic.R;

class RenamePlaylistCallback implements InputCallback {
	final PlaylistListFragment fragment;

	RenamePlaylistCallback(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onInputEntered(String entered) {
		if (PlaylistEditDialog.renamePlaylist(
				fragment.getActivity().getContentResolver(), entered,
				fragment.selectedPlaylistId)) {
			Toast.makeText(fragment.getActivity(),
					fragment.getActivity().getString(R.string.playlist_has_already_existed),
					Toast.LENGTH_SHORT).show();
			fragment.inputDialog.showDialog();
		} else {
			fragment.getLoaderManager().restartLoader(0, null, fragment);
			fragment.inputDialog.hideDialog();
		}
	}

}
