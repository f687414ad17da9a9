/*
 * Hands the bound music service's binder to a SongListFragment. On connect it stores the binder,
 * subscribes the fragment's playback listener and copies the current playing state into the
 * fragment.
 */
package com.lq.browse;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lq.service.MusicBinder;

/**
 * Connects a SongListFragment to the music service. The binder is cast to MusicBinder, so the
 * bound service must return that type.
 */
class SongListServiceConnection implements ServiceConnection {

    final SongListFragment fragment;

    SongListServiceConnection(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        Log.i(fragment.TAG, "onServiceConnected");
        fragment.musicBinder = (MusicBinder) service;
        // The listener is registered before the state is read, so a track change right after
        // binding still reaches the fragment.
        fragment.musicBinder.addListener(fragment.playbackListener);
        // The Bundle holds play mode, playing state, position and current track, and the fragment
        // keeps it as returned.
        fragment.playingState = fragment.musicBinder.getPlayingState();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) { }
}
