/*
 * Shows a dialog listing every playlist so the track ids it was created with can be added to one
 * the user taps. newInstance puts the ids into the arguments, and onCreate reads them back, builds
 * the view, starts the playlist loader and registers a storage-event receiver. The loader fills
 * the adapter, a tap on a row goes to addTrackToPlaylist, and onCreateDialog wraps the view built
 * in onCreate. The receiver is unregistered in onDestroy, and the add button opens playlist
 * creation through PlaylistClickListener.
 */
package com.lq.browse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.MediaStore.Audio.AudioColumns;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.lq.activity.MutipleEditActivity;
import com.lq.adapter.PlaylistAdapter;
import com.lq.entity.PlaylistInfo;
import com.lq.loaders.PlaylistLoader;
import com.lq.playlist.PlaylistEditDialog;
import com.skyme.sharemusic.R;

import java.util.List;

public class AddToPlaylistDialogFragment extends DialogFragment implements
		LoaderManager.LoaderCallbacks<List<PlaylistInfo>> {
	private static final String TAG = AddToPlaylistDialogFragment.class
			.getSimpleName();

	/**
	 * Inflated once in initViews from onCreate, and then reused as the dialog body by
	 * onCreateDialog.
	 */
	private ViewGroup contentView = null;
	private ViewGroup topBar = null;
	private View addButton = null;
	private ListView playlistListView = null;
	/**
	 * Package-private so the helper listeners that get this fragment can reach it; rows are looked
	 * up by list position.
	 */
	PlaylistAdapter adapter = null;
	/**
	 * The ids that each tap on a playlist adds; null when the fragment has no arguments.
	 */
	long[] trackIds = null;
	/**
	 * Registered in onCreate(Bundle) and unregistered in onDestroy(), so the two must stay paired.
	 */
	private BroadcastReceiver mediaReceiver = new AddToPlaylistMediaReceiver(this);

	private void initViews() {
		contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
				R.layout.list_playlist, null, false);
		topBar = (ViewGroup) contentView.findViewById(R.id.top);
		// The layout's top bar is hidden, because the AlertDialog title takes its place.
		topBar.setVisibility(View.GONE);
		playlistListView = (ListView) contentView
				.findViewById(R.id.listview_playlist);
		addButton = contentView.findViewById(R.id.add_playlist);
		adapter = new PlaylistAdapter(getActivity());
		// The per-row menu is turned off here, since in this dialog a row only picks a target
		// playlist.
		adapter.setShowMenu(false);
		playlistListView.setAdapter(adapter);
		playlistListView
				.setOnItemClickListener(new AddToPlaylistItemClickListener(
						this));
		addButton.setOnClickListener(new PlaylistClickListener(this));
	}

	private void registerMediaReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		// Media events carry file: URIs, and Android matches an intent that has data only against
		// a filter that lists its scheme, so without this line none of the four actions would be
		// delivered.
		filter.addDataScheme("file");
		getActivity().registerReceiver(mediaReceiver, filter);
	}

	public static AddToPlaylistDialogFragment newInstance(long[] trackIds) {
		AddToPlaylistDialogFragment fragment = new AddToPlaylistDialogFragment();
		Bundle bundle = new Bundle();
		// Stored under AudioColumns._ID, the same key onCreate(Bundle) reads back. trackIds stays null if
		// getArguments() returns null.
		bundle.putLongArray(AudioColumns._ID, trackIds);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * A true result from addAudiosToPlaylist is reported as the song already being in the list,
	 * and the dialog stays open for another pick. Any other result shows success, tells local
	 * listeners that playlists changed, and closes the dialog.
	 */
	void addTrackToPlaylist(int position) {
		if (PlaylistEditDialog.addAudiosToPlaylist(getActivity().getContentResolver(),
				adapter.getPlaylistAt(position).getId(), trackIds)) {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.song_has_already_existed),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), getResources().getString(R.string.add_success),
					Toast.LENGTH_SHORT).show();
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
					new Intent(MutipleEditActivity.ACTION_PLAYLIST_CHANGED));
			dismiss();
		}
	}

	@Override
	public Loader<List<PlaylistInfo>> onCreateLoader(int id, Bundle args) {
		Log.i(TAG, "onCreateLoader");
		// Null selection, arguments and sort order, so every playlist is loaded in the loader's
		// default order.
		return new PlaylistLoader(getActivity(), null, null, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			trackIds = getArguments().getLongArray(AudioColumns._ID);
		}
		// Must run before initLoader, because a loader that already has data can call
		// onLoadFinished at once and that uses adapter. It must also run before onCreateDialog,
		// which reads contentView.
		initViews();
		getLoaderManager().initLoader(0, null, this);
		registerMediaReceiver();
	}

	@Override
	public void onLoadFinished(Loader<List<PlaylistInfo>> loader,
			List<PlaylistInfo> data) {
		Log.i(TAG, "onLoadFinished");
		adapter.setItems(data);
	}

	@Override
	public void onLoaderReset(Loader<List<PlaylistInfo>> loader) {
		Log.i(TAG, "onLoaderReset");
		// Clears the rows so the adapter keeps no list the loader has dropped.
		adapter.setItems(null);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Log.i(TAG, "onCreateDialog");
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.add_to)
				.setView(contentView)
				.setNegativeButton(R.string.cancel,
						new AddToPlaylistCancelListener(this)).create();
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		super.onDestroy();
		// Undoes the registration from onCreate; without it the activity would keep a receiver
		// that points at a destroyed fragment.
		getActivity().unregisterReceiver(mediaReceiver);
	}

}
