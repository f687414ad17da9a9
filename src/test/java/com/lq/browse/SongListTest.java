/*
 * Tests the song list inside MainContentActivity with four TestHost tracks. Short fails the
 * default duration filter and Small fails the size filter, so the list starts as Alpha and 北京.
 * start waits until the nested fragment is a SongListFragment whose title shows that count. Tests
 * then drive its menus, search bar, context menu and storage broadcasts, and read the results from
 * songAdapter. songs() looks the fragment up again on every call, since classifying replaces what
 * the nested frame holds.
 */
package com.lq.browse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lq.TestHost;
import com.lq.activity.MainContentActivity;
import com.lq.activity.PlayerActivity;
import com.lq.entity.TrackInfo;
import com.lq.service.MusicService;
import com.skyme.sharemusic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The song list of the main screen, with two tracks that pass the default filters and two that do not. */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {
	TrackInfo alpha, beijing;
	MusicService service;
	ActivityController<MainContentActivity> controller;
	MainContentActivity activity;

	@Before
	public void start() throws Exception {
		TestHost.setUp();
		// 2 << 20 is 2097152 bytes; 120000 ms passes the duration filter.
		alpha = TestHost.addTrack("Alpha", "Zed", "A1", 120000, 2 << 20);
		beijing = TestHost.addTrack("北京", "Amy", "A2", 120000, 2 << 20);
		// 30000 ms fails the duration filter; the next track's 1000 bytes fails the size filter.
		TestHost.addTrack("Short", "Amy", "A2", 30000, 2 << 20);
		TestHost.addTrack("Small", "Amy", "A2", 120000, 1000);
		service = TestHost.startService();
		controller = Robolectric.buildActivity(MainContentActivity.class).setup();
		activity = controller.get();
		waitFor(() -> songs() != null && "Local music(2)".equals(songs().titleView.getText().toString()));
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			// idleFor advances the clock by 10 ms, so delayed posts run too, not only tasks that
			// are already due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	Fragment nested() {
		Fragment container = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		return container.getChildFragmentManager().findFragmentById(R.id.frame_for_nested_fragment);
	}

	SongListFragment songs() {
		// Returns null while another fragment fills the frame, so waitFor conditions can poll it.
		return nested() instanceof SongListFragment ? (SongListFragment) nested() : null;
	}

	String titles() {
		StringBuilder s = new StringBuilder();
		for (TrackInfo t : songs().songAdapter.getTracks()) s.append(t.getTitle()).append(' ');
		return s.toString().trim();
	}

	/**
	 * Opens the more menu, then fires the item by id on the fragment's popup, and idles for its
	 * result.
	 */
	void menu(int id) {
		activity.findViewById(R.id.more_functions).performClick();
		songs().moreMenu.getMenu().performIdentifierAction(id, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Filters from the settings, count in the title, sort by artist, classify inside the container and back. */
	@Test
	public void loadsFiltersSortsAndClassifies() throws Exception {
		assertEquals("Alpha 北京", titles());
		menu(R.id.sort_by_artist_name);
		// By artist, Amy's 北京 comes before Zed's Alpha.
		waitFor(() -> "北京 Alpha".equals(titles()));

		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("key_filter_by_duration", false).commit();
		// The list reacts to the preference change: Short now passes, which gives three.
		waitFor(() -> "Local music(3)".equals(songs().titleView.getText().toString()));

		menu(R.id.classify_by_album);
		assertTrue(nested() instanceof AlbumListFragment);
		// Back returns to the song list inside the container instead of finishing the activity.
		activity.onBackPressed();
		assertNotNull(songs());
		assertFalse(activity.isFinishing());
	}

	/**
	 * The play button hands the list to the service, which plays its first track; the row is marked. The track
	 * ends while another screen covers the list: back on the list, the next track is marked.
	 */
	@Test
	public void playButtonPlaysTheList() throws Exception {
		// The play button needs the service binding, so the test waits for it first.
		waitFor(() -> songs().musicBinder != null);
		SongListFragment songs = songs();
		activity.findViewById(R.id.play_all).performClick();
		assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// Hands the service the intents the play button sent, so it starts the first track.
		TestHost.deliverServiceIntents(service);
		shadowOf(Looper.getMainLooper()).idle();
		TrackInfo playing = songs.musicBinder.getPlayingState().getParcelable("playing_music_item");
		assertEquals(alpha.getId(), playing.getId());
		// Only the two filtered tracks are handed to the service.
		assertEquals(2, songs.musicBinder.getTrackList().size());
		assertEquals(View.VISIBLE, songs.songAdapter.getView(0, null, songs.listView).findViewById(R.id.track_playing).getVisibility());
		assertEquals(View.INVISIBLE, songs.songAdapter.getView(1, null, songs.listView).findViewById(R.id.track_playing).getVisibility());

		controller.pause().stop();
		// The clock moves 120000 + 1000 = 121000 ms while the activity is stopped, so Alpha ends
		// while the list is hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(alpha.getDuration() + 1000));
		controller.restart().resume();
		// After restart the list must learn of the track change it missed and mark row 1.
		waitFor(() -> songs.songAdapter.getView(1, null, songs.listView).findViewById(R.id.track_playing).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, songs.songAdapter.getView(0, null, songs.listView).findViewById(R.id.track_playing).getVisibility());
	}

	/** A long press on a row, "Delete" and the confirmation remove the track from the media store and its file. */
	@Test
	public void deletesFromContextMenu() throws Exception {
		waitFor(() -> songs().musicBinder != null);
		// Row 0 is Alpha, the first track in list order.
		songs().listView.getChildAt(0).performLongClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 2 of the row's menu is Delete, which asks for confirmation.
		shadowOf(menu).clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Delete \"Alpha\"?", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The count in the title drops once the media store row is gone.
		waitFor(() -> "Local music(1)".equals(songs().titleView.getText().toString()));
		assertEquals("北京", titles());
		assertFalse(new File(alpha.getPath()).exists());
	}

	/** T9 keys match the keypad digits of the pinyin; text input matches pinyin; clear and cancel restore the list. */
	@Test
	public void searchesByT9AndText() throws Exception {
		SongListFragment songs = songs();
		activity.findViewById(R.id.btn_search).performClick();
		assertEquals(View.VISIBLE, songs.searchBar.getVisibility());
		assertTrue(songs.t9Popup.isShowing());
		View keys = songs.t9Popup.getContentView();
		// Each key appends its digit to the search text.
		for (int key : new int[] {R.id.t9_key_2, R.id.t9_key_3, R.id.t9_key_4}) keys.findViewById(key).performClick();
		assertEquals("234", songs.searchInput.getText().toString());
		assertEquals("北京", titles());
		// Two deletes leave "2", and key 5 makes "25".
		keys.findViewById(R.id.t9_delete).performClick();
		keys.findViewById(R.id.t9_delete).performClick();
		keys.findViewById(R.id.t9_key_5).performClick();
		assertEquals("Alpha 北京", titles()); // 25: "alpha" in full, "bj" in initials

		// A long press clears the search text.
		songs.searchInput.performLongClick();
		assertEquals("", songs.searchInput.getText().toString());
		// Switching to the keyboard hides the keypad popup.
		activity.findViewById(R.id.keyboard_switcher).performClick();
		assertFalse(songs.t9Popup.isShowing());
		songs.searchInput.setText("zed");
		// "zed" matches Alpha through its artist, so search is not limited to titles.
		assertEquals("Alpha", titles());

		activity.findViewById(R.id.cancel_search).performClick();
		assertEquals(View.GONE, songs.searchBar.getVisibility());
		assertEquals(View.VISIBLE, songs.normalBar.getVisibility());
		// Cancelling swaps the bars back and restores the full list.
		assertEquals("Alpha 北京", titles());
	}

	/** Removing the card empties the list with the "cannot use" view; mounting it reloads. */
	@Test
	public void storageRemovalAndMount() throws Exception {
		SongListFragment songs = songs();
		// The storage state is set before the broadcast, so the fragment sees the card as removed
		// when it reacts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, songs.songAdapter.getCount());
		assertEquals(View.VISIBLE, songs.noStorageView.getVisibility());
		assertEquals(View.GONE, songs.normalBar.getVisibility());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
		// Mounting reloads the two filtered tracks.
		waitFor(() -> songs.songAdapter.getCount() == 2);
		assertEquals(View.VISIBLE, songs.normalBar.getVisibility());
		assertEquals(View.GONE, songs.noStorageView.getVisibility());
	}

	/** Full pinyin and initials, as keypad digits or as lower-case letters. */
	@Test
	public void pinyinAndT9Matching() {
		assertTrue(SongListFragment.matches("北京欢迎你", "bjhy", false));
		assertTrue(SongListFragment.matches("北京欢迎你", "jinghuan", false));
		// The last argument says the query is keypad digits.
		assertTrue(SongListFragment.matches("北京欢迎你", "2549", true));
		// Latin letters also map to keypad digits: w, o, r and l give 9, 6, 7 and 5.
		assertTrue(SongListFragment.matches("Hello World", "9675", true));
		assertFalse(SongListFragment.matches("北京欢迎你", "bx", false));
		// A null title matches nothing.
		assertFalse(SongListFragment.matches(null, "2", true));
	}
}
