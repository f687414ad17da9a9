/*
 * Handles the song list's popup menu. Two items change the fragment's sortKey and restart loader
 * 0, so the list reloads in the new order. Three items swap the nested frame to an artist, album
 * or folder list, but only when the fragment sits inside a SongContainerFragment. Each swap goes
 * on the back stack, so Back returns to the songs.
 */
package com.lq.browse;

import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.skyme.sharemusic.R;

class SongSortMenuListener implements PopupMenu.OnMenuItemClickListener {

    final SongListFragment fragment;

    SongSortMenuListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort_by_music_name:
                // The assignment comes before the restart, so the load the restart creates can see
                // the new key; TITLE_KEY and ARTIST_KEY are media store sort columns.
                fragment.sortKey = MediaStore.Audio.Media.TITLE_KEY;
                fragment.getLoaderManager().restartLoader(0, null, fragment);
                break;
            case R.id.sort_by_artist_name:
                fragment.sortKey = MediaStore.Audio.Media.ARTIST_KEY;
                fragment.getLoaderManager().restartLoader(0, null , fragment);
                break;
            case R.id.classify_by_artist:
                // Under any other parent this item does nothing.
                if (fragment.getParentFragment() instanceof SongContainerFragment) {
                    // getFragmentManager is the manager holding this fragment, so the song list
                    // itself is replaced in the nested frame; a null back stack name leaves the
                    // entry unnamed.
                    fragment.getFragmentManager().beginTransaction().replace(
                            R.id.frame_for_nested_fragment,
                            Fragment.instantiate(fragment.getActivity(), ArtistListFragment.class.getName(), null)
                        ).addToBackStack(null).commit();
                }
                break;
            case R.id.classify_by_album:
                if (fragment.getParentFragment() instanceof SongContainerFragment) {
                    fragment.getFragmentManager().beginTransaction().replace(
                            R.id.frame_for_nested_fragment, Fragment.instantiate(fragment.getActivity(), AlbumListFragment.class.getName(), null)
                        ).addToBackStack(null).commit();
                }
                break;
            case R.id.classify_by_folder:
                if (fragment.getParentFragment() instanceof SongContainerFragment) {
                    fragment.getFragmentManager().beginTransaction().replace(
                            R.id.frame_for_nested_fragment,
                            Fragment.instantiate(fragment.getActivity(), FolderListFragment.class.getName(), null)
                        ).addToBackStack(null).commit();
                }
                break;
        }
        // true is returned even for ids not handled above, so the popup never passes the click on.
        return true;
    }
}
