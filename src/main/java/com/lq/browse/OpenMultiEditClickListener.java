/*
 * Opens MutipleEditActivity for the songs now in the list. It passes a title, the parent type, the
 * first visible row and the adapter's tracks as extras.
 */
package com.lq.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lq.activity.MutipleEditActivity;
import com.skyme.sharemusic.R;

class OpenMultiEditClickListener implements View.OnClickListener {

    final SongListFragment fragment;

    OpenMultiEditClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MutipleEditActivity.class);
        Bundle extras = new Bundle();
        // The parent argument picks the title source. Value 1 uses the local_music string, and 2,
        // 3, 4 and 5 take their container's title. Value 4 also sends the playlist id. Any other
        // value adds neither title nor parent.
        switch (fragment.getArguments().getInt("parent")) {
            case 3:
                extras.putString("title", fragment.folderContainer.getTitle());
                extras.putInt("parent", 3);
                break;
            case 2:
                extras.putString("title", fragment.artistContainer.getTitle());
                extras.putInt("parent", 2);
                break;
            case 4:
                extras.putString("title", fragment.playlistContainer.getTitle());
                extras.putInt("parent", 4);
                extras.putInt("playlist_id", fragment.playlistContainer.getPlaylistId());
                break;
            case 1:
                extras.putString("title", fragment.getResources().getString(R.string.local_music));
                extras.putInt("parent", 1);
                break;
            case 5:
                extras.putString("title", fragment.albumContainer.getTitle());
                extras.putInt("parent", 5);
                break;
        }
        // The list's first visible row is passed along with the data.
        extras.putInt("first_visible_position", fragment.listView.getFirstVisiblePosition());
        // Sends whatever list the adapter holds at click time.
        extras.putParcelableArrayList("data_list", fragment.songAdapter.getTracks());
        intent.putExtras(extras);
        fragment.startActivity(intent);
    }
}
