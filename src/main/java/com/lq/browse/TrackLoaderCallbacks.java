/*
 * Loads the tracks of the playlist in selectedPlaylistId and hands them to the music service
 * binder. It is started as loader 1 by the play later context item.
 */
package com.lq.browse;

import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;

import com.lq.entity.TrackInfo;
import com.lq.loaders.TrackLoader;

import java.util.List;

class TrackLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<TrackInfo>> {
	final PlaylistListFragment fragment;

	TrackLoaderCallbacks(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Loader<List<TrackInfo>> onCreateLoader(int id, Bundle args) {
		Log.i(fragment.tag, "onCreateLoader");
		// Keeps only .mp3 and .wma files longer than 60000 ms and larger than 1024 bytes that are
		// in the chosen playlist. Example: with selectedPlaylistId 7, the clause ends with
		// "playlist_id=7)". The id is read when the loader is created.
		StringBuffer where = new StringBuffer(
				"(_data like'%.mp3' or _data like'%.wma')"
						+ " and duration > " + 60 * 1000 + " and _size > "
						+ 1024);
		where.append(" and _id in (select audio_id from audio_playlists_map where playlist_id="
				+ fragment.selectedPlaylistId + ")");
		return new TrackLoader(fragment.getActivity(), where.toString(), null,
				MediaStore.Audio.Media.TITLE_KEY);
	}

	@Override
	public void onLoaderReset(Loader<List<TrackInfo>> loader) {
		Log.i(fragment.tag, "onLoaderReset");
	}

	@Override
	public void onLoadFinished(Loader<List<TrackInfo>> loader,
			List<TrackInfo> data) {
		Log.i(fragment.tag, "onLoadFinished");
		// If the service is not yet bound, the loaded list is dropped, and the track list is not
		// sent.
		if (fragment.musicBinder != null) {
			fragment.musicBinder.setTrackList(data);
		}
	}

}
