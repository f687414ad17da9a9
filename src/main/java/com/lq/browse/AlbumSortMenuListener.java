/*
 * Applies a sort choice from the album list's popup menu. It writes an ORDER BY string into the
 * fragment's shared sortOrder field and then restarts loader 0, so the list is queried again.
 */
package com.lq.browse;

import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.skyme.sharemusic.R;

/**
 * 弹出菜单列表：点击排序方式
 * Package:com.lq.browse
 * Description：专辑列表弹出菜单项选择事件响应类
 */
class AlbumSortMenuListener implements PopupMenu.OnMenuItemClickListener
{
    final AlbumListFragment albumFragment;

    AlbumSortMenuListener(AlbumListFragment albumListFragment)
    {
        this.albumFragment = albumListFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort_by_album:
                albumFragment.sortOrder = MediaStore.Audio.Albums.ALBUM_KEY;
                // restartLoader discards the current loader 0 and calls the fragment's
                // onCreateLoader again, after sortOrder has already been changed.
                albumFragment.getLoaderManager().restartLoader(0, null, albumFragment);
                break;
            case R.id.sort_by_music_count:
                // " desc" makes the order descending, so albums with the most songs come first.
                albumFragment.sortOrder = MediaStore.Audio.Albums.NUMBER_OF_SONGS + " desc";
                albumFragment.getLoaderManager().restartLoader(0, null, albumFragment);
                break;
        }
        // Returns true for every id, including ones not matched above, so every item click counts
        // as handled.
        return true;
    }
}
