/*
 * Opens the song list for a tapped album. It reads the album at the tapped position from the album
 * fragment's adapter, packs it into an argument bundle and replaces the nested frame's content
 * with a new SongListFragment. The old list stays on the back stack.
 */
package com.lq.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.lq.entity.AlbumInfo;
import com.skyme.sharemusic.R;

/**
 * 点击专辑列表项进入下一级歌曲列表
 * Package:com.lq.browse
 * Description：专辑列表项点击事件响应类
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener
{
    final AlbumListFragment albumFragment;

    AlbumItemClickListener(AlbumListFragment albumListFragment)
    {
        this.albumFragment = albumListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if(albumFragment.getParentFragment() instanceof SongContainerFragment
            || albumFragment.getParentFragment() instanceof AlbumContainerFragment)//防止碎片已经被其他碎片替代
        {
            // position indexes adapter.getData() directly, so this relies on list rows and adapter
            // entries lining up one to one.
            Bundle args = new Bundle();
            // The tapped adapter entry at that position is passed under the AlbumInfo simple class
            // name as its key.
            args.putParcelable(AlbumInfo.class.getSimpleName(),
                    albumFragment.adapter.getData().get(position));
            // The artist list passes 2 under the same "parent" key instead.
            args.putInt("parent", 5);
            // addToBackStack(null) lets the back key pop this transaction and bring the album list
            // back, instead of leaving the nested frame.
            albumFragment.getFragmentManager().beginTransaction()
                .replace(R.id.frame_for_nested_fragment,Fragment.instantiate(albumFragment.getActivity(),
                        SongListFragment.class.getName(),args))
                .addToBackStack(null)
                .commit();
        }
    }
}
