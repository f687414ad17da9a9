/*
 * Filters the song list as the search text changes, then re-marks the playing track's row in the
 * result.
 */
package com.lq.browse;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lq.service.MusicService;
import com.lq.text.ChineseText;

class SearchTextWatcher implements TextWatcher {

    final SongListFragment fragment;

    SearchTextWatcher(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text restores the full allSongs list. Otherwise T9 input goes to searchSongs as
        // typed, and other text goes through ChineseText.toPinyin first.
        if (TextUtils.isEmpty(s)) {
            fragment.songAdapter.setTracks(fragment.allSongs);
        } else {
            if (fragment.t9Mode) { // T9Search
                fragment.searchSongs(s.toString());
            } else {
                // chinese search
                fragment.searchSongs(ChineseText.toPinyin(s.toString()));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged has swapped the list, so the playing row is recomputed against
        // the new list. With no playing track, -1 is set.
        if (fragment.playingTrack != null) {
            fragment.songAdapter.setPlayingPosition(MusicService.findPosition(
                    fragment.songAdapter.getTracks(), fragment.playingTrack.getId()));
        } else {
            fragment.songAdapter.setPlayingPosition(-1);
        }
    }
}
