/*
 * Maps each sort menu item to a reordering of the playlist list, using either the fragment's
 * comparators or its sortOrderAdded and sortOrderModified values. Returning true for every item,
 * recognized or not, marks the click as consumed.
 */
package com.lq.browse;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.skyme.sharemusic.R;

import java.util.Collections;

class PlaylistSortMenuListener implements PopupMenu.OnMenuItemClickListener {
	final PlaylistListFragment fragment;

	PlaylistSortMenuListener(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		// Name and count sorts reorder the adapter's list in place. The next reload replaces that
		// order.
		case R.id.sort_by_playlist_music_count: {
			Collections.sort(fragment.playlistAdapter.getItems(),
					fragment.sortByCountComparator);
			// Sorting in place does not notify the adapter, so the redraw has to be requested
			// here.
			fragment.playlistAdapter.notifyDataSetChanged();
		}
			break;
		case R.id.sort_by_playlist_name: {
			Collections.sort(fragment.playlistAdapter.getItems(),
					fragment.sortByNameComparator);
			fragment.playlistAdapter.notifyDataSetChanged();
		}
			break;
		case R.id.sort_by_playlist_created_time: {
			Bundle bundle = new Bundle();
			// Date sorts reload through the loader instead.
			bundle.putInt("sort_order", fragment.sortOrderAdded);
			// Both time sorts use the key "sort_order"; only the value differs.
			fragment.getLoaderManager().restartLoader(0, bundle, fragment);
		}
			break;
		case R.id.sort_by_playlist_modified_time: {
			Bundle bundle = new Bundle();
			bundle.putInt("sort_order", fragment.sortOrderModified);
			fragment.getLoaderManager().restartLoader(0, bundle, fragment);
		}
			break;

		}
		return true;
	}

}
