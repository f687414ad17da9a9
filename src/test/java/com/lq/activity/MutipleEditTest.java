/*
 * Tests MutipleEditActivity with three tracks, A, B and C, on a fresh host: deleting files from
 * the song list, removing from a playlist, a delete that partly fails, adding to an existing or
 * new playlist, and closing. A screen opens either through MainContentActivity's edit button or
 * directly through open, with the extras the activity reads. Helpers from PlaylistTest drive
 * dialogs, toasts and waits, and assertClosesAfterDelay checks that a success closes the screen
 * only after delayMillis.
 */
package com.lq.activity;

import static com.lq.playlist.PlaylistTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lq.TestHost;
import com.lq.entity.TrackInfo;
import com.skyme.sharemusic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MutipleEditTest {
	TrackInfo a, b, c;

	@Before
	public void setUp() {
		TestHost.setUp();
		TestHost.startService();
		a = TestHost.addTrack("A", "Amy", "Red", 200000, 2 << 20);
		b = TestHost.addTrack("B", "Bob", "Red", 200000, 2 << 20);
		c = TestHost.addTrack("C", "Cat", "Blue", 200000, 2 << 20);
	}

	static MutipleEditActivity open(int parent, long playlistId, TrackInfo... tracks) {
		// playlist_id is sent as an int, so the long id from playlist is narrowed here.
		Intent intent = new Intent()
				.putExtra("title", "T").putExtra("parent", parent).putExtra("playlist_id", (int) playlistId)
				.putParcelableArrayListExtra("data_list", new ArrayList<TrackInfo>(Arrays.asList(tracks)));
		return Robolectric.buildActivity(MutipleEditActivity.class, intent).setup().get();
	}

	static void select(MutipleEditActivity edit, int... rows) {
		ListView list = (ListView) edit.findViewById(R.id.multi_edit_list);
		// Rows are clicked through their visible child view, so only rows already laid out can be
		// selected.
		for (int row : rows) list.performItemClick(list.getChildAt(row), row, 0);
	}

	static String count(MutipleEditActivity edit) {
		return ((TextView) edit.findViewById(R.id.multi_edit_count)).getText().toString();
	}

	static void confirmDelete(MutipleEditActivity edit) {
		// Delete asks for confirmation first; idle lets the dialog show before its positive button
		// is pressed.
		edit.findViewById(R.id.multi_edit_delete).performClick();
		idle();
		press(DialogInterface.BUTTON_POSITIVE);
	}

	static ListView openAddTo(MutipleEditActivity edit, int row) throws Exception {
		select(edit, row);
		edit.findViewById(R.id.multi_edit_add_to).performClick();
		idle();
		ListView playlists = (ListView) dialog().findViewById(R.id.listview_playlist);
		// The playlist list fills later, so the wait comes before any row is clicked.
		waitFor(() -> playlists.getCount() > 0);
		return playlists;
	}

	static void assertClosesAfterDelay(MutipleEditActivity edit, boolean closes) {
		assertFalse(edit.isFinishing());
		// Advances the looper by exactly the activity's delay: a close before the delay fails the
		// first check, and a close after it fails the second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(edit.delayMillis));
		assertEquals(closes, edit.isFinishing());
	}

	/** From the song list's edit button: select, delete rows and files; the song list shows it. */
	@Test
	public void deleteFromSongList() throws Exception {
		ActivityController<MainContentActivity> controller = Robolectric.buildActivity(MainContentActivity.class).setup();
		MainContentActivity main = controller.get();
		ListView songs = (ListView) main.findViewById(R.id.listview_song);
		waitFor(() -> songs.getCount() == 3);
		main.findViewById(R.id.multi_edit).performClick();
		// Pausing and stopping main matches it going into the background behind the edit screen;
		// restart and resume later make it reload.
		controller.pause().stop();
		MutipleEditActivity edit = Robolectric.buildActivity(MutipleEditActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("Local music", ((TextView) edit.findViewById(R.id.multi_edit_title)).getText().toString());
		assertEquals(3, edit.trackAdapter.getCount());
		// Rows 0 and 2 are A and C, whose files are gone afterwards, while B's file stays.
		select(edit, 0, 2);
		assertEquals("Selected 2 songs", count(edit));
		confirmDelete(edit);
		assertToast(R.string.delete_success);
		assertFalse(new File(a.getPath()).exists() || new File(c.getPath()).exists());
		assertTrue(new File(b.getPath()).exists());
		assertClosesAfterDelay(edit, true);
		controller.restart().resume();
		waitFor(() -> songs.getCount() == 1);
	}

	/** From a playlist delete only removes; a file that cannot go keeps the screen open. */
	@Test
	public void removeFromPlaylistAndFailedDelete() {
		long rock = TestHost.playlist("Rock", a, b);
		MutipleEditActivity edit = open(4, rock, a, b);
		((CheckBox) edit.findViewById(R.id.multi_edit_select_all)).setChecked(true);
		assertEquals("Selected 2 songs", count(edit));
		confirmDelete(edit);
		assertToast(R.string.remove_success);
		assertEquals("", members(rock));
		// Removing songs from a playlist leaves their audio files on disk.
		assertTrue(new File(a.getPath()).exists() && new File(b.getPath()).exists());
		assertClosesAfterDelay(edit, true);

		File stuck = new File(b.getPath());
		// B's file is replaced by a directory holding x, and File.delete fails on a non-empty
		// directory, so B cannot be deleted while C still is.
		assertTrue(stuck.delete() && new File(stuck, "x").mkdirs());
		edit = open(1, 0, b, c);
		select(edit, 0, 1);
		confirmDelete(edit);
		assertToast(R.string.delete_failed);
		assertFalse(new File(c.getPath()).exists());
		// A partly failed delete keeps the screen open after the delay.
		assertClosesAfterDelay(edit, false);
	}

	/** Present tracks refused; adding or a new playlist closes after the delay; close at once. */
	@Test
	public void addToPlaylistAndClose() throws Exception {
		long rock = TestHost.playlist("Rock", a);
		MutipleEditActivity edit = open(1, 0, a, b, c);
		// Row 0 is A, which is already in Rock, so adding it is refused; the negative button then
		// closes the dialog before the next try.
		shadowOf(openAddTo(edit, 0)).performItemClick(0);
		idle();
		assertToast(R.string.song_has_already_existed);
		press(DialogInterface.BUTTON_NEGATIVE);
		shadowOf(openAddTo(edit, 1)).performItemClick(0);
		idle();
		assertToast(R.string.add_success);
		assertEquals(ids(a, b), members(rock));
		assertClosesAfterDelay(edit, true);

		edit = open(1, 0, a, b, c);
		openAddTo(edit, 2);
		dialog().findViewById(R.id.add_playlist).performClick();
		idle();
		enter("New");
		assertToast(R.string.add_success);
		// The new playlist is expected to take the next id after Rock.
		assertEquals(ids(c), members(rock + 1));
		assertClosesAfterDelay(edit, true);

		edit = open(1, 0, a);
		// The close button finishes the screen at once, without the delay.
		edit.findViewById(R.id.multi_edit_close).performClick();
		assertTrue(edit.isFinishing());
	}
}
