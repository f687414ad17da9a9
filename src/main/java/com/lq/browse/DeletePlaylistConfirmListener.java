/*
 * Runs when the delete confirmation is accepted. It deletes the playlist whose id
 * onContextItemSelected stored in selectedPlaylistId, then reloads the list.
 */
package com.lq.browse;

import android.content.DialogInterface;

import com.lq.playlist.PlaylistEditDialog;

class DeletePlaylistConfirmListener implements DialogInterface.OnClickListener {
	final PlaylistListFragment fragment;

	DeletePlaylistConfirmListener(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		PlaylistEditDialog.deletePlaylist(fragment.getActivity().getContentResolver(),
				fragment.selectedPlaylistId);
		// Without the restart, the deleted playlist would stay visible until the next load.
		fragment.getLoaderManager().restartLoader(0, null, fragment);
	}

}
