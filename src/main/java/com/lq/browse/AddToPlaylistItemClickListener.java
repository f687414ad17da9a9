/*
 * Passes only the tapped row's position to addTrackToPlaylist on the fragment. The view and the id
 * argument are ignored, so rows are told apart by position alone.
 */
package com.lq.browse;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击某个播放列表，把歌曲加进去
 */
class AddToPlaylistItemClickListener implements AdapterView.OnItemClickListener {
	final AddToPlaylistDialogFragment host;

	AddToPlaylistItemClickListener(AddToPlaylistDialogFragment fragment) {
		host = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		host.addTrackToPlaylist(position);
	}

}
