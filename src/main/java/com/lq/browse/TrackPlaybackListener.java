/*
 * Keeps the song list's playing-row highlight in step with the music service. Only track changes
 * are handled; every other playback event is ignored.
 */
package com.lq.browse;

import com.lq.entity.TrackInfo;
import com.lq.listener.PlaybackListener;
import com.lq.service.MusicService;

class TrackPlaybackListener implements PlaybackListener {

    final SongListFragment fragment;

    TrackPlaybackListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackStarted() { }

    @Override
    public void onPlaybackPaused() { }

    @Override
    public void onPlaybackStopped() { }

    @Override
    public void onTrackChanged(TrackInfo track) {
        // Stored so SearchTextWatcher can re-mark the row after the list is filtered.
        fragment.playingTrack = track;
        fragment.songAdapter.setPlayingPosition(MusicService.findPosition(
                fragment.songAdapter.getTracks(), track.getId()));
    }

    @Override
    public void onProgressChanged(int progress) { }

    @Override
    public void onPlayModeChanged(int mode) { }
}
