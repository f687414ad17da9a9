/*
 * Opens an input dialog for a new playlist name, wired to the fragment's createCallback. The
 * dialog is stored in fragment.inputDialog so that CreatePlaylistCallback can hide it or show it
 * again.
 */
package com.lq.browse;

import android.content.res.Resources;
import android.view.View;

import com.skyme.sharemusic.R;

class CreatePlaylistClickListener implements View.OnClickListener {
	final PlaylistListFragment fragment;

	CreatePlaylistClickListener(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Resources resources = fragment.getResources();
		fragment.inputDialog = InputDialogFragment.newInstance(
				resources.getString(R.string.create_playlist), null,
				resources.getString(R.string.input_playlist_name),
				fragment.createCallback);
		fragment.inputDialog.show(fragment.getFragmentManager(), "createNewPlaylist");
	}

}
