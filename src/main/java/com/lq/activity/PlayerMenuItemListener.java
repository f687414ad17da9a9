/*
 * Popup menu handler for the player's more menu, offering track details and adding the current
 * track to a playlist. With no current track it does nothing and returns false; otherwise it
 * returns true, even for unmatched items.
 */
package com.lq.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lq.browse.AddToPlaylistDialogFragment;
import com.lq.browse.TrackDetailDialogFragment;
import com.skyme.sharemusic.R;

/**
 * 菜单项点击响应器
 *
 */
class PlayerMenuItemListener implements PopupMenu.OnMenuItemClickListener {

	final PlayerActivity activity;

	PlayerMenuItemListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (activity.currentTrack != null)
			switch (item.getItemId()) {

			case R.id.track_info:
				if (activity.currentTrack != null) {
					TrackDetailDialogFragment detailFragment = TrackDetailDialogFragment
							.newInstance(activity.currentTrack);
					detailFragment.show(activity.getSupportFragmentManager(), null);
				}
				break;
			case R.id.track_addto:
				// The add dialog takes an array of ids, here holding only the current track's id.
				AddToPlaylistDialogFragment addToFragment = AddToPlaylistDialogFragment
						.newInstance(new long[] { activity.currentTrack
								.getId() });
				addToFragment.show(activity.getSupportFragmentManager(), null);
				break;
			}
		else
			return false;
		return true;
	}

}
