/*
 * Applies a sort choice from the artist list's popup menu. It stores the matching ORDER BY string
 * in the fragment's sortOrder and restarts loader 0, whose onCreateLoader builds a new
 * ArtistLoader with that order.
 */
package com.lq.browse;

import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.skyme.sharemusic.R;

/**
 * 弹出菜单列表：点击排序方式
 * Package:com.lq.browse
 * Description：歌手列表弹出菜单项选择事件响应类
 */
class ArtistSortMenuListener implements PopupMenu.OnMenuItemClickListener
{
    final ArtistListFragment artistFragment;


    ArtistSortMenuListener(ArtistListFragment artistListFragment)
    {
        this.artistFragment = artistListFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort_by_artist:
                // Sorting by the artist key orders artists by name.
                artistFragment.sortOrder = MediaStore.Audio.Artists.ARTIST_KEY;
                artistFragment.getLoaderManager().restartLoader(0, null, artistFragment);
                break;
            case R.id.sort_by_music_count:
                // The same descending track-count order the fragment starts with, so choosing it
                // restores the default.
                artistFragment.sortOrder = MediaStore.Audio.Artists.NUMBER_OF_TRACKS + " desc";
                artistFragment.getLoaderManager().restartLoader(0, null, artistFragment);
                break;
        }
        // Returns true for any item, so unmatched ids are also reported as handled.
        return true;
    }
}
