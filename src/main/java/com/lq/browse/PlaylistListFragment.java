/*
 * Lists the device's playlists and lets the user create, rename, delete, re-sort and queue them.
 * onCreateView finds the views and builds the popup menu, onActivityCreated wires them up and
 * starts playlist loader 0, onStart binds the music service, and onResume re-checks storage and
 * registers a media receiver; onStop undoes both. The many small helper classes receive this
 * fragment and share its package-private state: selectedPlaylistId, set when a context item is
 * chosen, names the playlist for rename, delete and the track loader (id 1), which feeds
 * musicBinder. Rename and create both work through the stored inputDialog.
 */
package com.lq.browse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.lq.activity.MainContentActivity;
import com.lq.adapter.PlaylistAdapter;
import com.lq.entity.PlaylistInfo;
import com.lq.entity.TrackInfo;
import com.lq.loaders.PlaylistLoader;
import com.lq.service.MusicBinder;
import com.lq.service.MusicService;
import com.skyme.sharemusic.R;

import java.util.Comparator;
import java.util.List;

public class PlaylistListFragment extends Fragment implements
		LoaderManager.LoaderCallbacks<List<PlaylistInfo>> {
	/**
	 * Also used as the log tag by the helper classes that get this fragment.
	 */
	final String tag = getClass().getSimpleName();
	// 排序方式
	private final String sortOrderKey = "sort_order";
	/** The ints that PlaylistSortMenuListener stores under "sort_order". */
	final int sortOrderAdded = 1;
	final int sortOrderModified = 2;
	/**
	 * No case in onCreateLoader matches this value, so it gives a null sort order, as a missing
	 * key does.
	 */
	private final int sortOrderNone = 0;
	/**
	 * Context menu item ids must stay distinct, because onContextItemSelected(MenuItem) switches on them.
	 */
	private final int renameMenuId = 1;
	private final int sortByNameOrder = 1;
	private final int deleteMenuId = 2;
	private final int playLaterMenuId = 3;
	// 处理手势滑动
	GestureDetector gestureDetector = null;
	private ImageView navigationButton = null;
	ImageView moreButton = null;
	private ImageView switchToPlayerButton = null;
	TextView titleView = null;
	View addPlaylistButton = null;
	private ListView playlistListView = null;
	/**
	 * Created in onCreateView; initViews must run after that, or setting its listener fails.
	 */
	PopupMenu moreMenu = null;
	PlaylistAdapter playlistAdapter = null;
	/**
	 * Set only when the host is a MainContentActivity, and cleared in onDetach; the navigation and
	 * player buttons need it non-null.
	 */
	MainContentActivity activity = null;
	/**
	 * The input dialog on screen at the moment, whether for create or for rename; the callbacks
	 * show it again on a clash or hide it on success.
	 */
	InputDialogFragment inputDialog = null;
	/**
	 * Stays -1 until a context menu item is picked; rename, delete and track loading all read it
	 * afterwards.
	 */
	int selectedPlaylistId = -1;
	/**
	 * Null until MusicServiceConnection reports a connection, so the track loader checks it before
	 * use.
	 */
	MusicBinder musicBinder = null;
	private BroadcastReceiver mediaReceiver = new PlaylistMediaReceiver(this);

	/**
	 * Package-private so CreatePlaylistClickListener can pass it to the new input dialog.
	 */
	InputCallback createCallback = new CreatePlaylistCallback(this);

	private InputCallback renameCallback = new RenamePlaylistCallback(this);

	private DialogInterface.OnClickListener deleteListener = new DeletePlaylistConfirmListener(
			this);

	private ServiceConnection serviceConnection = new MusicServiceConnection(
			this);

	/**
	 * Used with loader id 1, which keeps it apart from this fragment's own playlist loader 0.
	 */
	private LoaderManager.LoaderCallbacks<List<TrackInfo>> trackLoaderCallbacks = new TrackLoaderCallbacks(
			this);

	Comparator<PlaylistInfo> sortByCountComparator = new SortByCountComparator(
			this);

	Comparator<PlaylistInfo> sortByNameComparator = new SortByNameComparator(
			this);

	/**
	 * Dereferences the views found in onCreateView, so it must run after them. onActivityCreated(Bundle) calls it
	 * before the first load.
	 */
	private void initViews() {
		// 创建手势滑动检测器
		gestureDetector = new GestureDetector(new PlaylistFlingListener(this));
		// 给歌播放列表设置手势滑动检测，传递滑动手势信息
		PlaylistTouchListener touchListener = new PlaylistTouchListener(this);
		playlistListView.setOnTouchListener(touchListener);
		playlistAdapter = new PlaylistAdapter(getActivity());
		playlistListView.setAdapter(playlistAdapter);
		registerForContextMenu(playlistListView);
		playlistListView.setOnItemClickListener(new PlaylistItemClickListener(
				this));
		titleView.setText(R.string.local_playlist);
		switchToPlayerButton
				.setOnClickListener(new SwitchToPlayerClickListener(this));
		// 打开左侧页面
		navigationButton
				.setOnClickListener(new NavigationClickListener(this));
		addPlaylistButton
				.setOnClickListener(new CreatePlaylistClickListener(this));
		moreButton.setOnClickListener(new MoreMenuClickListener(this));
		moreMenu.setOnMenuItemClickListener(new PlaylistSortMenuListener(
				this));
	}

	private void registerMediaReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addDataScheme("file");
		getActivity().registerReceiver(mediaReceiver, filter);
	}

	@Override
	public Loader<List<PlaylistInfo>> onCreateLoader(int id, Bundle args) {
		Log.i(tag, "onCreateLoader");
		// The case labels compile only because the sort constants are final fields with constant
		// initializers. Example: args holding sort_order 2 gives DATE_MODIFIED, while null args
		// (as initLoader passes) or a missing key (read as -1) give a null sort order.
		String sortOrder = null;
		if (args != null) {
			switch (args.getInt(sortOrderKey, -1)) {
			case sortOrderAdded:
				sortOrder = MediaStore.Audio.PlaylistsColumns.DATE_ADDED;
				break;
			case sortOrderModified:
				sortOrder = MediaStore.Audio.PlaylistsColumns.DATE_MODIFIED;
				break;
			}
		}
		return new PlaylistLoader(getActivity(), null, null, sortOrder);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(tag, "onCreateView");
		View rootView = inflater.inflate(R.layout.list_playlist,
				container, false);
		playlistListView = (ListView) rootView
				.findViewById(R.id.listview_playlist);
		navigationButton = (ImageView) rootView
				.findViewById(R.id.menu_navigation);
		titleView = (TextView) rootView.findViewById(R.id.title_of_top);
		switchToPlayerButton = (ImageView) rootView
				.findViewById(R.id.switch_to_player);
		addPlaylistButton = rootView.findViewById(R.id.add_playlist);
		moreButton = (ImageView) rootView.findViewById(R.id.more_functions);
		// The popup is anchored to moreButton and filled from popup_playlist_list; its clicks are
		// wired later, in initViews.
		moreMenu = new PopupMenu(getActivity(), moreButton);
		moreMenu.getMenuInflater().inflate(R.menu.popup_playlist_list,
				moreMenu.getMenu());
		return rootView;

	}

	@Override
	public void onAttach(Activity activity) {
		Log.i(tag, "onAttach");
		super.onAttach(activity);
		if (activity instanceof MainContentActivity) {
			this.activity = (MainContentActivity) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(tag, "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onLoaderReset(Loader<List<PlaylistInfo>> loader) {
		Log.i(tag, "onLoaderReset");
		playlistAdapter.setItems(null);

	}

	@Override
	public void onLoadFinished(Loader<List<PlaylistInfo>> loader,
			List<PlaylistInfo> data) {
		Log.i(tag, "onLoadFinished");
		playlistAdapter.setItems(data);
		// An empty or null list leaves the title as it was. Example: three playlists give the
		// local_playlist text followed by "(3)".
		if (data != null && data.size() != 0) {
			titleView.setText(getResources().getString(R.string.local_playlist) + "("
					+ data.size() + ")");
		}
	}

	// 处理上下文菜单的选择
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// Stored before the switch, because the dialogs and the track loader read it later, after
		// this method has returned.
		selectedPlaylistId = playlistAdapter.getPlaylistAt(info.position).getId();
		switch (item.getItemId()) {
		case renameMenuId:
			inputDialog = InputDialogFragment.newInstance(getResources().getString(
					R.string.rename), playlistAdapter.getPlaylistAt(info.position)
					.getName(), null, renameCallback);
			inputDialog.show(getFragmentManager(), null);
			break;
		case deleteMenuId:
			ConfirmDialogFragment.newInstance(
					getResources().getString(R.string.are_you_sure_to_delete) + "\""
							+ playlistAdapter.getPlaylistAt(info.position).getName()
							+ "\""
							+ getResources().getString(R.string.question_mark),
					deleteListener).show(getFragmentManager(), null);
			break;
		case playLaterMenuId: {
			// restartLoader instead of initLoader, so each pick runs a new query for the playlist
			// chosen now, not the one from an earlier load.
			getLoaderManager().restartLoader(1, null, trackLoaderCallbacks);
		}
		}
		// Returning false lets normal menu processing go on for every item.
		return false;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;
	}

	@Override
	public void onStart() {
		Log.i(tag, "onStart");
		super.onStart();
		// Paired with the unbind in onStop(). musicBinder is set only once the connection reports in.
		getActivity()
				.bindService(new Intent(getActivity(), MusicService.class),
						serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.i(tag, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		initViews();
		// Without mounted storage no loader starts, and the user only gets a toast.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			getLoaderManager().initLoader(0, null, this);
		} else {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.sdcard_cannot_use),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onStop() {
		Log.i(tag, "onStop");
		super.onStop();
		// Unbinds and unregisters what onStart() and onResume() set up.
		getActivity().unbindService(serviceConnection);
		getActivity().unregisterReceiver(mediaReceiver);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Item ids are the ones onContextItemSelected(MenuItem) dispatches on. Items appear in order: play later,
		// rename, delete.
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		menu.setHeaderTitle(playlistAdapter.getPlaylistAt(info.position).getName());
		menu.add(0, playLaterMenuId, 0, R.string.play_later);
		menu.add(0, renameMenuId, 0, R.string.rename);
		menu.add(0, deleteMenuId, 0, R.string.delete);
	}

	@Override
	public void onResume() {
		Log.i(tag, "onResume");
		super.onResume();
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// initLoader reuses loader 0 if it already exists, so this call and the one in
			// onActivityCreated do not create two loaders. The title is blanked until
			// onLoadFinished fills it in.
			moreButton.setClickable(true);
			addPlaylistButton.setVisibility(View.VISIBLE);
			titleView.setText("");
			getLoaderManager().initLoader(0, null, this);
		} else {
			// Without storage the sort menu can't be opened and the add button is hidden, since
			// neither works without the media store.
			moreButton.setClickable(false);
			addPlaylistButton.setVisibility(View.GONE);
			Toast.makeText(getActivity(), R.string.sdcard_cannot_use,
					Toast.LENGTH_SHORT).show();
		}
		// Registered on each call of onResume(), and unregistered in onStop().
		registerMediaReceiver();
	}

	@Override
	public void onDestroy() {
		Log.i(tag, "onDestroy");
		super.onDestroy();
	}

}
