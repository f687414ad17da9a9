/*
 * Opens the song list for a tapped artist. It puts that artist into an argument bundle and swaps a
 * SongListFragment into the nested frame, keeping the artist list on the back stack.
 */
package com.lq.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.lq.entity.ArtistInfo;
import com.skyme.sharemusic.R;

/**
 * 点击歌手列表项进入下一级歌曲列表
 * Package:com.lq.browse
 */
class ArtistItemClickListener implements AdapterView.OnItemClickListener
{
    final ArtistListFragment artistFragment;

    ArtistItemClickListener(ArtistListFragment artistListFragment)
    {

        this.artistFragment = artistListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Only acts while the parent is one of the two containers; otherwise the tap is ignored.
        if(artistFragment.getParentFragment() instanceof SongContainerFragment
                || artistFragment.getParentFragment() instanceof ArtistContainerFragment)//防止碎片已经被其他碎片替代
        {
            Bundle args = new Bundle();
            // The key is ArtistInfo's simple class name, and the value is the adapter entry at the
            // tapped position.
            args.putParcelable(ArtistInfo.class.getSimpleName(),
                    artistFragment.adapter.getData().get(position));
            // The album list passes 5 under this key instead.
            args.putInt("parent", 2);
            // Because of the back-stack entry, the back key returns to this artist list.
            artistFragment.getFragmentManager().beginTransaction()
                    .replace(R.id.frame_for_nested_fragment,Fragment.instantiate(artistFragment.getActivity(),
                            SongListFragment.class.getName(),args))
                    .addToBackStack(null)
                    .commit();
        }
    }
}
