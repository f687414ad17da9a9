/*
 * Lists the tracks of one source through loader 0 and TrackListAdapter, keeping the last loaded
 * result so that searches filter it without reloading. onCreate resolves the source entity and
 * title from the arguments. onCreateView builds the views and wires the helper listeners, and
 * onActivityCreated creates the adapter and starts loading only when external storage is mounted.
 * onStart binds MusicService and registers the storage receiver, and onStop undoes both; the
 * helper listener classes get this fragment and work through its package-visible fields.
 */
package com.lq.browse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lq.activity.MainContentActivity;
import com.lq.adapter.TrackListAdapter;
import com.lq.entity.AlbumInfo;
import com.lq.entity.ArtistInfo;
import com.lq.entity.FolderInfo;
import com.lq.entity.PlaylistInfo;
import com.lq.entity.TrackInfo;
import com.lq.listener.PlaybackListener;
import com.lq.loaders.TrackLoader;
import com.lq.service.MusicBinder;
import com.lq.service.MusicService;
import com.lq.text.CharType;
import com.lq.text.ChineseText;
import com.skyme.sharemusic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲列表。参数"parent"给出来源：1全部歌曲，2歌手，3文件夹，4播放列表，5专辑；
 * 2到5另带以实体类简名为键的Parcelable。支持T9/拼音搜索、排序、分类与上下文菜单。
 */
public class SongListFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<TrackInfo>> {

	static final String TAG = SongListFragment.class.getSimpleName();

	/** 字母a到z对应的T9按键 */
	private static final String T9_KEYS = "22233344455566677778889999";

	/**
	 * The three context menu ids are consecutive. onContextItemSelected treats 11 to 13 as its own
	 * items, so a new id must stay inside or extend that range.
	 */
	private static final int addToPlaylistMenuId = 11;
	private static final int detailMenuId = 12;
	private static final int deleteMenuId = 13;

	/**
	 * Stays null when the host is not a MainContentActivity, and becomes null again after
	 * onDetach.
	 */
	MainContentActivity mainActivity = null;

	EditText searchInput = null;
	boolean t9Mode = true;
	PopupWindow t9Popup = null;
	InputMethodManager inputMethodManager = null;
	ImageView keyboardSwitchIcon = null;

	View normalBar = null;
	View searchBar = null;
	View loadingView = null;
	View noStorageView = null;
	ListView listView = null;
	TextView titleView = null;
	View playButton = null;
	PopupMenu moreMenu = null;
	GestureDetector gestureDetector = null;

	/** 排序方式，TITLE_KEY或ARTIST_KEY */
	String sortKey = MediaStore.Audio.Media.TITLE_KEY;

	/**
	 * Created in onActivityCreated, so it is still null while onCreateView runs.
	 */
	TrackListAdapter songAdapter = null;
	/** 最近一次加载的完整列表，搜索在其中进行 */
	List<TrackInfo> allSongs = new ArrayList<TrackInfo>();
	/**
	 * After each load, its id is looked up in the new list to place the playing marker; null
	 * leaves no row marked.
	 */
	TrackInfo playingTrack = null;
	/** 上下文菜单所选的歌曲 */
	TrackInfo selectedTrack = null;

	MusicBinder musicBinder = null;
	PlaybackListener playbackListener = new TrackPlaybackListener(this);
	Bundle playingState = null;
	/** 加载的列表尚未交给播放服务 */
	boolean pendingPlay = true;

	/**
	 * getParcelable gives null for absent keys. Only the container named by "parent" is
	 * dereferenced, so that one must be present in the arguments.
	 */
	ArtistInfo artistContainer = null;
	AlbumInfo albumContainer = null;
	FolderInfo folderContainer = null;
	PlaylistInfo playlistContainer = null;

	/**
	 * Set once in onCreate; onLoadFinished appends the track count to it.
	 */
	private String listTitle = null;

	private ServiceConnection serviceConnection = new SongListServiceConnection(this);

	private BroadcastReceiver mediaReceiver = new SongListMediaReceiver(this);

	/** SharedPreferences只弱引用监听器，所以保存在字段里 */
	private SharedPreferences.OnSharedPreferenceChangeListener filterListener = new FilterPreferenceListener(this);

	/** 把一个T9数字（以按键图片显示）加到搜索框末尾 */
	void appendT9Digit(int editDrawableRes, int digit) {
		// The span covers the digit's single character, so the field shows the key drawable while
		// getText() still holds the digit. Exclusive bounds keep text appended later from joining
		// the span.
		SpannableString key = new SpannableString(String.valueOf(digit));
		key.setSpan(new ImageSpan(getActivity(), editDrawableRes), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		searchInput.getText().append(key);
	}

	/** 删去搜索框的最后一个数字 */
	void deleteT9Input() {
		Editable text = searchInput.getText();
		// Each key adds exactly one character, so removing one undoes one key press. Empty text is
		// left alone.
		if (text.length() > 0) {
			text.delete(text.length() - 1, text.length());
		}
	}

	/** 在allSongs中找标题或歌手匹配query的歌曲并显示 */
	void searchSongs(String query) {
		// Searches allSongs rather than the adapter's list, so widening a query after narrowing it
		// finds tracks again. setTracks also clears any checked rows.
		List<TrackInfo> result = new ArrayList<TrackInfo>();
		for (TrackInfo track : allSongs) {
			if (matches(track.getTitle(), query, t9Mode) || matches(track.getArtist(), query, t9Mode)) {
				result.add(track);
			}
		}
		songAdapter.setTracks(result);
	}

	/**
	 * text的全拼或简拼含有query即匹配：T9方式比较二者的按键数字，否则比较小写拼音。
	 */
	static boolean matches(String text, String query, boolean t9) {
		// Null titles or artists never match. An empty query matches every non-null text, since
		// every string contains the empty string.
		if (text == null) {
			return false;
		}
		String full = ChineseText.toPinyin(text);
		String initials = initials(text);
		if (t9) {
			// In T9 mode both pinyin forms become digit strings, and the query is compared as is,
			// without lowercasing.
			return toT9(full).contains(query) || toT9(initials).contains(query);
		}
		// Otherwise both sides are lowercased, so the match ignores case.
		query = query.toLowerCase();
		return full.toLowerCase().contains(query) || initials.toLowerCase().contains(query);
	}

	/** 简拼：汉字取拼音首字母，连续的字母或数字取第一个 */
	static String initials(String text) {
		StringBuilder initials = new StringBuilder();
		// inWord is true right after a LETTER or NUM character, so only the first character of
		// such a run is kept. A CHINESE character or any other type ends the run; for example, a
		// letter followed by two digits contributes only the letter.
		boolean inWord = false;
		for (char ch : text.toCharArray()) {
			CharType type = ChineseText.charType(ch);
			if (type == CharType.CHINESE) {
				char initial = ChineseText.getInitial(ch);
				// A '\0' initial is skipped, so a character without an initial adds nothing.
				if (initial != '\0') {
					initials.append(initial);
				}
			} else if ((type == CharType.LETTER || type == CharType.NUM) && !inWord) {
				initials.append(ch);
			}
			inWord = type == CharType.LETTER || type == CharType.NUM;
		}
		return initials.toString();
	}

	/** 字母换成T9按键数字，数字不变，其余字符略去 */
	static String toT9(String text) {
		StringBuilder digits = new StringBuilder();
		for (char ch : text.toLowerCase().toCharArray()) {
			// Letters are mapped by their offset from 'a' into T9_KEYS, whose 26 entries cover a
			// to z. For example, "1 2!" keeps only the digits and becomes "12".
			if (ch >= 'a' && ch <= 'z') {
				digits.append(T9_KEYS.charAt(ch - 'a'));
			} else if (ch >= '0' && ch <= '9') {
				digits.append(ch);
			}
		}
		return digits.toString();
	}

	private void registerMediaReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		// Storage broadcasts carry a file: URI, and a filter without a matching data scheme would
		// not receive them.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addDataScheme("file");
		getActivity().registerReceiver(mediaReceiver, filter);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof MainContentActivity) {
			mainActivity = (MainContentActivity) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Absent entities come back null. The switch below dereferences only the one that parent
		// names, and any other parent value, including 1, uses the local music title.
		artistContainer = args.getParcelable(ArtistInfo.class.getSimpleName());
		albumContainer = args.getParcelable(AlbumInfo.class.getSimpleName());
		folderContainer = args.getParcelable(FolderInfo.class.getSimpleName());
		playlistContainer = args.getParcelable(PlaylistInfo.class.getSimpleName());
		switch (args.getInt("parent")) {
			case 2:
				listTitle = artistContainer.getTitle();
				break;
			case 3:
				listTitle = folderContainer.getTitle();
				break;
			case 4:
				listTitle = playlistContainer.getTitle();
				break;
			case 5:
				listTitle = albumContainer.getTitle();
				break;
			default:
				listTitle = getResources().getString(R.string.local_music);
		}
		// Paired with the unregister call in onDestroy.
		PreferenceManager.getDefaultSharedPreferences(getActivity())
				.registerOnSharedPreferenceChangeListener(filterListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		View rootView = inflater.inflate(R.layout.list_song, container, false);
		listView = (ListView) rootView.findViewById(R.id.listview_song);
		titleView = (TextView) rootView.findViewById(R.id.title_of_top);
		normalBar = rootView.findViewById(R.id.normal_bar);
		searchBar = rootView.findViewById(R.id.search_bar);
		loadingView = rootView.findViewById(R.id.loading);
		noStorageView = rootView.findViewById(R.id.no_storage);
		playButton = rootView.findViewById(R.id.play_all);
		searchInput = (EditText) rootView.findViewById(R.id.search_input);
		keyboardSwitchIcon = (ImageView) rootView.findViewById(R.id.keyboard_switcher);
		View moreButton = rootView.findViewById(R.id.more_functions);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		// Inflated without a parent because the keypad lives in its own full-width PopupWindow.
		View t9View = inflater.inflate(R.layout.t9_keyboard, null);
		t9Popup = new PopupWindow(t9View, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// One listener instance serves all ten keypad buttons, including delete and exit.
		T9KeyClickListener t9Listener = new T9KeyClickListener(this);
		int[] t9Keys = {R.id.t9_key_2, R.id.t9_key_3, R.id.t9_key_4, R.id.t9_key_5, R.id.t9_key_6,
				R.id.t9_key_7, R.id.t9_key_8, R.id.t9_key_9, R.id.t9_delete, R.id.t9_exit};
		for (int key : t9Keys) {
			t9View.findViewById(key).setOnClickListener(t9Listener);
		}

		moreMenu = new PopupMenu(getActivity(), moreButton);
		moreMenu.getMenuInflater().inflate(R.menu.popup_song_list, moreMenu.getMenu());
		moreMenu.setOnMenuItemClickListener(new SongSortMenuListener(this));
		moreButton.setOnClickListener(new ShowMenuClickListener(this));

		SearchClickListener searchListener = new SearchClickListener(this);
		rootView.findViewById(R.id.btn_search).setOnClickListener(searchListener);
		keyboardSwitchIcon.setOnClickListener(searchListener);
		rootView.findViewById(R.id.cancel_search).setOnClickListener(searchListener);
		searchInput.setOnClickListener(searchListener);
		searchInput.setOnLongClickListener(new ClearSearchLongClickListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchBar.setOnClickListener(new CloseSearchClickListener(this));

		rootView.findViewById(R.id.menu_navigation).setOnClickListener(new SongMenuClickListener(this));
		rootView.findViewById(R.id.switch_to_player).setOnClickListener(new HidePanelClickListener(this));
		rootView.findViewById(R.id.multi_edit).setOnClickListener(new OpenMultiEditClickListener(this));
		playButton.setOnClickListener(new PlayClickListener(this));

		gestureDetector = new GestureDetector(getActivity(), new FlingGestureListener(this));
		listView.setOnTouchListener(new SongListTouchListener(this));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter exists only from here on. Loading starts after it is set, so onLoadFinished
		// always finds it.
		songAdapter = new TrackListAdapter(getActivity());
		listView.setAdapter(songAdapter);
		registerForContextMenu(listView);
		// 存储卡未挂载时不加载，显示不可用
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// While loading, the empty view is the loading indicator. Without storage it is the
			// no-storage view, and the top bar is hidden.
			listView.setEmptyView(loadingView);
			getLoaderManager().initLoader(0, null, this);
		} else {
			normalBar.setVisibility(View.GONE);
			listView.setEmptyView(noStorageView);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Bound and registered here and released in onStop, so the service connection and the
		// receiver live only while the fragment is started.
		getActivity().bindService(new Intent(getActivity(), MusicService.class),
				serviceConnection, Context.BIND_AUTO_CREATE);
		registerMediaReceiver();
	}

	@Override
	public void onStop() {
		super.onStop();
		// musicBinder starts out null, hence the check. The listener is removed before the service
		// is unbound.
		if (musicBinder != null) {
			musicBinder.removeListener(playbackListener);
		}
		getActivity().unbindService(serviceConnection);
		getActivity().unregisterReceiver(mediaReceiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PreferenceManager.getDefaultSharedPreferences(getActivity())
				.unregisterOnSharedPreferenceChangeListener(filterListener);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mainActivity = null;
	}

	/**
	 * 按来源选出歌曲，再按设置过滤：大于1MB、长于1分钟（默认都开）
	 */
	@Override
	public Loader<List<TrackInfo>> onCreateLoader(int id, Bundle args) {
		// Starting from "1=1" lets every later clause begin with " and ", whether or not a source
		// clause is added. With parent 2 and both filters on, the selection becomes 1=1 and ARTIST
		// = ? and SIZE > 1048576 and DURATION > 60000, with the artist as the only argument.
		StringBuilder selection = new StringBuilder("1=1");
		List<String> selectionArgs = new ArrayList<String>();
		// Parent 1 and any unknown value add no source clause, so all tracks are selected.
		switch (getArguments().getInt("parent")) {
			case 2:
				selection.append(" and ").append(MediaStore.Audio.Media.ARTIST).append(" = ?");
				selectionArgs.add(artistContainer.getArtist());
				break;
			case 3:
				// 只取该文件夹里的文件，不含子文件夹
				selection.append(" and _data like ? and _data not like ?");
				// Example: for folder /sdcard/Music, /sdcard/Music/a.mp3 matches the first pattern
				// only and is kept. /sdcard/Music/x/b.mp3 also matches the second pattern and is
				// dropped.
				selectionArgs.add(folderContainer.getPath() + "/%");
				selectionArgs.add(folderContainer.getPath() + "/%/%");
				break;
			case 4:
				// Track ids are taken from this playlist's rows in the audio_playlists_map table.
				selection.append(" and _id in (select audio_id from audio_playlists_map where playlist_id = ?)");
				selectionArgs.add(String.valueOf(playlistContainer.getPlaylistId()));
				break;
			case 5:
				selection.append(" and ").append(MediaStore.Audio.Media.ALBUM_ID).append(" = ?");
				selectionArgs.add(String.valueOf(albumContainer.getId()));
				break;
		}
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		if (sharedPrefs.getBoolean("key_filter_by_size", true)) {
			// SIZE is in bytes and DURATION in milliseconds, hence 1024 * 1024 and 1000 * 60.
			selection.append(" and ").append(MediaStore.MediaColumns.SIZE).append(" > ").append(1024 * 1024);
		}
		if (sharedPrefs.getBoolean("key_filter_by_duration", true)) {
			selection.append(" and ").append(MediaStore.Audio.Media.DURATION).append(" > ").append(1000 * 60);
		}
		// The sort comes from sortKey, not from args, so a restart uses whatever sortKey holds at
		// that moment.
		return new TrackLoader(getActivity(), selection.toString(),
				selectionArgs.toArray(new String[selectionArgs.size()]), sortKey);
	}

	@Override
	public void onLoadFinished(Loader<List<TrackInfo>> loader, List<TrackInfo> data) {
		Log.i(TAG, "onLoadFinished");
		allSongs = data;
		songAdapter.setTracks(data);
		// The title shows the track count in brackets; for example, a source with 25 tracks shows
		// its name followed by (25).
		titleView.setText(listTitle + "(" + data.size() + ")");
		normalBar.setVisibility(View.VISIBLE);
		noStorageView.setVisibility(View.GONE);
		playButton.setClickable(true);
		// Every finished load counts as not yet handed to the player, even if it holds the same
		// tracks.
		pendingPlay = true;
		// The marker is placed after setTracks and looked up by id, because row positions change
		// with each load and sort order.
		songAdapter.setPlayingPosition(playingTrack == null ? -1
				: MusicService.findPosition(data, playingTrack.getId()));
	}

	@Override
	public void onLoaderReset(Loader<List<TrackInfo>> loader) {
		// Empties the adapter so it no longer shows the data the loader is releasing.
		songAdapter.setTracks(null);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// The header shows the long-pressed row's title. menuInfo is an AdapterContextMenuInfo
		// because the menu was registered on the ListView.
		menu.setHeaderTitle(songAdapter.getItem(info.position).getTitle());
		menu.add(0, addToPlaylistMenuId, 0, R.string.add_to);
		menu.add(0, detailMenuId, 0, R.string.song_infomation);
		menu.add(0, deleteMenuId, 0, R.string.delete);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// 只处理本列表的菜单项
		if (item.getItemId() < addToPlaylistMenuId || item.getItemId() > deleteMenuId) {
			return false;
		}
		// The track is read from the adapter's current list, which may be a search result, at the
		// row the menu was opened on.
		selectedTrack = songAdapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		switch (item.getItemId()) {
			case addToPlaylistMenuId:
				AddToPlaylistDialogFragment.newInstance(new long[]{selectedTrack.getId()}).show(getFragmentManager(), null);
				break;
			case detailMenuId:
				TrackDetailDialogFragment.newInstance(selectedTrack).show(getFragmentManager(), null);
				break;
			case deleteMenuId:
				ConfirmDialogFragment.newInstance(getResources().getString(R.string.are_you_sure_to_delete)
						+ "\"" + selectedTrack.getTitle() + "\"" + getResources().getString(R.string.question_mark),
						new DeleteConfirmListener(this)).show(getFragmentManager(), null);
				break;
		}
		return true;
	}
}
