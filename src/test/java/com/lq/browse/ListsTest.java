/*
 * Exercises the artist, album and folder browsers. One test runs them inside MainContentActivity
 * with TestHost tracks. The other fills the media store with raw rows and runs AlbumListFragment
 * and the loaders in a bare FragmentActivity. Loaders work off the main thread, so every check on
 * loaded data goes through waitFor. The filters are read from the default SharedPreferences keys
 * key_filter_by_size and key_filter_by_duration, and count as on until set false.
 */
package com.lq.browse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.lq.TestHost;
import com.lq.activity.MainContentActivity;
import com.lq.entity.FolderInfo;
import com.lq.loaders.AlbumLoader;
import com.lq.loaders.FolderLoader;
import com.lq.loaders.TrackLoader;
import com.skyme.sharemusic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	/**
	 * BIG is 2097152 bytes and LONG is 200000 ms; tracks at both values pass the default filters,
	 * while 30000 ms or 1000 bytes do not.
	 */
	static final long BIG = 2 * 1024 * 1024, LONG = 200000;

	@Before
	public void setUp() {
		TestHost.setUp();
	}

	/**
	 * Up to 300 rounds of idling plus a 10 ms sleep, about three seconds; the final assert turns a
	 * timeout into a failure.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	static void row(String path, String album, long size, long duration) {
		ContentValues v = new ContentValues();
		v.put("_data", path);
		// The title repeats the path, so each row stays distinct.
		v.put("title", path);
		v.put("album", album);
		v.put("_size", size);
		v.put("duration", duration);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
	}

	static String names(List<FolderInfo> folders) {
		StringBuilder s = new StringBuilder();
		// The name is followed directly by its count, so "b22" means folder b2 with two tracks.
		for (FolderInfo f : folders) s.append(f.getName()).append(f.getCount()).append(' ');
		return s.toString().trim();
	}

	static Fragment nested(MainContentActivity a) {
		// Idles first so that pending fragment transactions are committed before the nested frame
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		return a.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager()
				.findFragmentById(R.id.frame_for_nested_fragment);
	}

	/** Switches to the container; its list shows rows and title once loaded. */
	static Fragment open(MainContentActivity a, Class<?> container, int listId, int rows, String title) throws Exception {
		a.switchContent(container.getName());
		Fragment list = nested(a);
		ListView listView = (ListView) list.getView().findViewById(listId);
		waitFor(() -> listView.getCount() == rows);
		assertEquals(title, ((TextView) list.getView().findViewById(R.id.title_of_top)).getText().toString());
		return list;
	}

	/** Taps a row; the song list of that entry replaces the list. */
	static int tap(MainContentActivity a, Fragment list, int listId, int position) throws Exception {
		((ListView) list.getView().findViewById(listId)).performItemClick(null, position, position);
		// The cast holds only if the song list has replaced the tapped list in the same nested
		// frame.
		SongListFragment songs = (SongListFragment) nested(a);
		waitFor(() -> songs.songAdapter.getCount() > 0);
		return songs.songAdapter.getCount();
	}

	/** Artists, albums and folders load with their count, sort, open their songs, and Back returns. */
	@Test
	public void listsOpenTheirSongs() throws Exception {
		TestHost.addTrack("One", "Amy", "Red", LONG, BIG);
		TestHost.addTrack("Two", "Zed", "Blue", LONG, BIG);
		TestHost.addTrack("Three", "Zed", "Blue", LONG, BIG);
		// 30000 ms fails the duration filter, so the Green album and this track never appear.
		TestHost.addTrack("Short", "Zed", "Green", 30000, BIG);
		TestHost.startService();
		MainContentActivity a = Robolectric.buildActivity(MainContentActivity.class).setup().get();

		// Amy and Zed; the default order puts Zed first.
		ArtistListFragment artists = (ArtistListFragment) open(a, ArtistContainerFragment.class, R.id.listview_artist, 2, "Artists(2)");
		assertEquals("Zed", artists.adapter.getData().get(0).getArtist());
		artists.moreButton.performClick();
		artists.popupMenu.getMenu().performIdentifierAction(R.id.sort_by_artist, 0);
		// Sorting by artist puts Amy first; waitFor is needed because the reorder may arrive after
		// a reload.
		waitFor(() -> "Amy".equals(artists.adapter.getData().get(0).getArtist()));
		// Amy has only the track One.
		assertEquals(1, tap(a, artists, R.id.listview_artist, 0));
		a.onBackPressed();
		// Back pops the song list and brings back the very same list fragment.
		assertSame(artists, nested(a));

		Fragment albums = open(a, AlbumContainerFragment.class, R.id.listview_album, 2, "Albums(2)");
		// Row 0 holds two tracks, so it is Blue (Two and Three); Red has one.
		assertEquals(2, tap(a, albums, R.id.listview_album, 0));
		Fragment folders = open(a, FolderContainerFragment.class, R.id.listview_folder, 1, "Folders(1)");
		// All four tracks share one folder; Short is filtered out, leaving three.
		assertEquals(3, tap(a, folders, R.id.listview_folder, 0));
		a.onBackPressed();
		assertSame(folders, nested(a));
	}

	/** Filters on by default: small or short tracks count in no album or folder; folders group by parent directory. */
	@Test
	public void filterPreferencesAndFolderGrouping() throws Exception {
		// With the default filters only 1, 2, 5 and 6 pass: 3 is 1000 bytes and 4 is 30000 ms.
		row("/m/a/1.mp3", "Red", BIG, LONG);
		row("/m/B/2.mp3", "Red", BIG, LONG);
		row("/m/B/3.mp3", "Blue", 1000, LONG);
		row("/m/b2/4.mp3", "Green", BIG, 30000);
		row("/m/b2/5.mp3", "Gold", BIG, LONG);
		row("/m/b2/6.mp3", "Gold", BIG, LONG);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		AlbumListFragment albums = new AlbumListFragment();
		host.getSupportFragmentManager().beginTransaction().add(albums, "albums").commit();
		host.getSupportFragmentManager().executePendingTransactions();

		// The passing tracks fall in Red and Gold.
		waitFor(() -> albums.adapter.getCount() == 2);
		assertEquals("Albums(2)", albums.titleView.getText().toString());
		// Run directly on the test thread with no selection, so it returns the grouped folders at
		// once.
		List<FolderInfo> folders = new FolderLoader(host, null).loadInBackground();
		// b2 counts two passing tracks, more than a or B, so it sorts first.
		Collections.sort(folders, new FolderCountComparator(null));
		assertEquals("b2", folders.get(0).getName());
		Collections.sort(folders, new FolderNameComparator(null));
		// Names sort without regard to case: a, then B, then b2.
		assertEquals("a1 B1 b22", names(folders));

		PreferenceManager.getDefaultSharedPreferences(host).edit().putBoolean("key_filter_by_size", false).commit();
		// Each onCreateLoader builds a new loader that reads the filters again; with size off,
		// Blue's small track adds a third album.
		assertEquals(3, ((AlbumLoader) albums.onCreateLoader(0, null)).loadInBackground().size());
		PreferenceManager.getDefaultSharedPreferences(host).edit().putBoolean("key_filter_by_duration", false).commit();
		// With duration off as well, Green's short track makes four.
		assertEquals(4, ((AlbumLoader) albums.onCreateLoader(0, null)).loadInBackground().size());
		// With both filters off, all six rows come back.
		assertEquals(6, new TrackLoader(host, null, null, null).loadInBackground().size());
	}
}
