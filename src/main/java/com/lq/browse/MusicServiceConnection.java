/*
 * Receives the music service binding that PlaylistListFragment starts in onStart. It stores the
 * binder, which the track loader callbacks later use to hand over a track list.
 */
package com.lq.browse;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lq.service.MusicBinder;

class MusicServiceConnection implements ServiceConnection {
	final PlaylistListFragment fragment;

	MusicServiceConnection(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.i(fragment.tag, "onServiceConnected");
		fragment.musicBinder = (MusicBinder) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// musicBinder is left as it was, so after a disconnect it can still hold the old binder.
		Log.i(fragment.tag, "onServiceDisconnected");
	}

}
