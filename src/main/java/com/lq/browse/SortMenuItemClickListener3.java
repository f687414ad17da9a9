package com.lq.browse;

import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.skyme.sharemusic.R;

class SortMenuItemClickListener3 implements PopupMenu.OnMenuItemClickListener {

    final SongListFragment fragment;

    SortMenuItemClickListener3(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort_by_music_name:
                fragment.sortKey = MediaStore.Audio.Media.TITLE_KEY;
                fragment.q().b(0, null, fragment);
                break;
            case R.id.sort_by_artist_name:
                fragment.sortKey = MediaStore.Audio.Media.ARTIST_KEY;
                fragment.q().b(0, null , fragment);
                break;
            case R.id.classify_by_artist:
                if (fragment.m() != null && fragment.m() instanceof com.lq.browse.SongContainerFragment) {
                    fragment.k().a().b(
                            R.id.frame_for_nested_fragment,
                            Fragment.instantiate(fragment.i(), ArtistListFragment.class.getName(), null)
                        ).a((String) null).a();
                }
                break;
            case R.id.classify_by_album:
                if (fragment.m() != null && fragment.m() instanceof com.lq.browse.SongContainerFragment) {
                    fragment.k().a().b(
                            R.id.frame_for_nested_fragment, Fragment.instantiate(fragment.i(), AlbumListFragment.class.getName(), null)
                        ).a((String) null).a();
                }
                break;
            case R.id.classify_by_folder:
                if (fragment.m() != null && fragment.m() instanceof com.lq.browse.SongContainerFragment) {
                    fragment.k().a().b(
                            R.id.frame_for_nested_fragment,
                            Fragment.instantiate(fragment.i(), FolderListFragment.class.getName(), null)
                        ).a((String) null).a();
                }
                break;
        }
        return true;
    }
}
