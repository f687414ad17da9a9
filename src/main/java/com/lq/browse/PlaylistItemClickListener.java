/*
 * Opens the song list for a tapped playlist, but only when the fragment sits inside a
 * GenreContainerFragment. The chosen PlaylistInfo is passed in the new fragment's arguments.
 */
package com.lq.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.lq.entity.PlaylistInfo;
import com.skyme.sharemusic.R;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
	final PlaylistListFragment fragment;

	PlaylistItemClickListener(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Clicks open a song list only when getParentFragment() returns a GenreContainerFragment. Otherwise they
		// do nothing.
		if (fragment.getParentFragment() instanceof GenreContainerFragment) {
			Bundle addedBundle = new Bundle();
			// The int value under "parent" is passed as it is to the song list fragment.
			addedBundle.putInt("parent", 4);
			// Keyed by the PlaylistInfo class's simple name, so the receiving side must read it
			// under that same key.
			addedBundle.putParcelable(PlaylistInfo.class.getSimpleName(),
					fragment.playlistAdapter.getPlaylistAt(position));
			// Replaces the nested frame and adds the change to the back stack, so Back brings the
			// playlist list back.
			fragment.getFragmentManager().beginTransaction()
					.replace(R.id.frame_for_nested_fragment, Fragment.instantiate(
							fragment.getActivity(),
							SongListFragment.class.getName(), addedBundle))
					.addToBackStack(null).commit();
		}
	}

}
