/*
 * Covers playlists in two layers. playlistsList and trackDetails drive the playlist and song
 * screens of MainContentActivity through dialogs and context menus. The other tests call
 * PlaylistEditDialog's static helpers on the content resolver and read the results back from the
 * media store. The helpers act on the newest dialog Robolectric recorded, so each step must leave
 * the dialog it means to act on as the newest one. Three tracks, A, B and C, of 200000 ms and
 * 2097152 bytes are added before every test.
 */
package com.lq.playlist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore.Audio;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lq.TestHost;
import com.lq.activity.MainContentActivity;
import com.lq.browse.GenreContainerFragment;
import com.lq.entity.PlaylistInfo;
import com.lq.entity.TrackInfo;
import com.lq.service.MusicBinder;
import com.skyme.sharemusic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
	/**
	 * Static so the static helpers can query; setUp assigns it again for every test.
	 */
	static ContentResolver cr;
	TrackInfo a, b, c;

	@Before
	public void setUp() {
		TestHost.setUp();
		cr = RuntimeEnvironment.getApplication().getContentResolver();
		a = TestHost.addTrack("A", "Amy", "Red", 200000, 2 << 20);
		b = TestHost.addTrack("B", "Bob", "Red", 200000, 2 << 20);
		c = TestHost.addTrack("C", "Cat", "Blue", 200000, 2 << 20);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	public static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	public static void enter(String text) {
		((EditText) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0)).setText(text);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	public static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	public static void assertToast(int res) {
		assertEquals(RuntimeEnvironment.getApplication().getString(res), ShadowToast.getTextOfLatestToast());
	}

	/** Row's context menu, by its menu button if any. */
	public static void contextMenu(ListView list, int row, int item) {
		// Playlist rows carry a menu button; song rows have none and use the list's context menu
		// instead. Either way the items show as a dialog picked by index.
		View menu = list.getChildAt(row).findViewById(R.id.playlist_menu);
		if (menu != null) menu.performClick();
		else list.showContextMenuForChild(list.getChildAt(row));
		idle();
		shadowOf(dialog()).clickOnItem(item);
		idle();
	}

	static String rows(ListView list) {
		String s = "";
		for (int i = 0; i < list.getCount(); i++) {
			PlaylistInfo p = (PlaylistInfo) list.getItemAtPosition(i);
			// The name is followed by the song count, so "Rock2" is Rock with two songs.
			s += " " + p.getName() + p.getNumberOfSongs();
		}
		return s.trim();
	}

	public static String members(long playlistId) {
		String s = "";
		// Ordered by play_order, so the string shows member order as space-separated audio ids.
		try (Cursor m = cr.query(Audio.Playlists.Members.getContentUri("external", playlistId),
				new String[] { "audio_id" }, null, null, "play_order")) {
			while (m.moveToNext()) s += " " + m.getLong(0);
		}
		return s.trim();
	}

	public static String ids(TrackInfo... tracks) {
		String s = "";
		// Uses the same format as members, so the two compare directly.
		for (TrackInfo t : tracks) s += " " + t.getId();
		return s.trim();
	}

	static boolean inStore(TrackInfo t) {
		try (Cursor m = cr.query(Audio.Media.EXTERNAL_CONTENT_URI, null, "_id=?", new String[] { "" + t.getId() }, null)) {
			// True only when both the media store row and the file exist.
			return m.getCount() == 1 && new File(t.getPath()).exists();
		}
	}

	/** Create, refuse, rename, sort, play later, delete, open and remove a song (file kept). */
	@Test
	public void playlistsList() throws Exception {
		// The id is kept so the members of Rock can be read at the end.
		long rock = TestHost.playlist("Rock", a, b);
		TestHost.playlist("Jazz", c);
		MusicBinder binder = (MusicBinder) TestHost.startService().onBind(null);
		MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
		main.switchContent(GenreContainerFragment.class.getName());
		idle();
		ListView list = (ListView) main.findViewById(R.id.listview_playlist);
		waitFor(() -> rows(list).equals("Rock2 Jazz1"));
		assertEquals("Playlists(2)", ((TextView) main.findViewById(R.id.title_of_top)).getText().toString());

		main.findViewById(R.id.add_playlist).performClick();
		idle();
		// An empty name is refused with a toast.
		enter("");
		assertToast(R.string.input_playlist_name);
		enter("Rock");
		assertToast(R.string.playlist_has_already_existed);
		// After a refused name the dialog stays attached, so the next enter types into it again.
		assertTrue(dialog().getWindow().getDecorView().isAttachedToWindow());
		enter("Pop");
		waitFor(() -> rows(list).equals("Rock2 Jazz1 Pop0"));
		// Item 1 on row 1, Jazz, renames it; a refused name again keeps the dialog, and Blues
		// keeps Jazz's one song.
		contextMenu(list, 1, 1);
		enter("Rock");
		assertToast(R.string.playlist_has_already_existed);
		enter("Blues");
		waitFor(() -> rows(list).equals("Rock2 Blues1 Pop0"));

		main.findViewById(R.id.more_functions).performClick();
		android.view.Menu sort = ShadowPopupMenu.getLatestPopupMenu().getMenu();
		sort.performIdentifierAction(R.id.sort_by_playlist_name, 0);
		assertEquals("Blues1 Pop0 Rock2", rows(list));
		// By song count, largest first.
		sort.performIdentifierAction(R.id.sort_by_playlist_music_count, 0);
		assertEquals("Rock2 Blues1 Pop0", rows(list));
		String[] names = { "Rock", "Blues", "Pop" };
		for (int i = 0; i < 3; i++) {
			ContentValues v = new ContentValues();
			// i * 2 % 3 gives date_added 0, 2, 1 for Rock, Blues, Pop, and 3 - i gives
			// date_modified 3, 2, 1.
			v.put("date_added", i * 2 % 3);
			v.put("date_modified", 3 - i);
			cr.update(Audio.Playlists.EXTERNAL_CONTENT_URI, v, "name=?", new String[] { names[i] });
		}
		sort.performIdentifierAction(R.id.sort_by_playlist_created_time, 0);
		// Created time rises 0, 1, 2: Rock, Pop, Blues.
		waitFor(() -> rows(list).equals("Rock2 Pop0 Blues1"));
		sort.performIdentifierAction(R.id.sort_by_playlist_modified_time, 0);
		// Modified time rises 1, 2, 3: Pop, Blues, Rock.
		waitFor(() -> rows(list).equals("Pop0 Blues1 Rock2"));

		// Row 2 is now Rock; item 0 hands its tracks to the service in member order.
		contextMenu(list, 2, 0);
		waitFor(() -> binder.getTrackList().size() == 2);
		assertEquals(ids(a, b), ids(binder.getTrackList().toArray(new TrackInfo[0])));
		// Row 0 is Pop; item 2 asks to delete it, and the positive button confirms.
		contextMenu(list, 0, 2);
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> rows(list).equals("Rock2 Blues1"));

		// Row 0 is Rock; tapping it opens its song list.
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle();
		ListView songs = (ListView) main.findViewById(R.id.listview_song);
		waitFor(() -> songs.getCount() == 2);
		// Item 2 on song row 0 removes A from Rock only: the track and its file stay.
		contextMenu(songs, 0, 2);
		press(DialogInterface.BUTTON_POSITIVE);
		assertToast(R.string.remove_success);
		assertEquals(ids(b), members(rock));
		assertTrue(inStore(a));
		waitFor(() -> songs.getCount() == 1);
	}

	/** The song list's details item. */
	@Test
	public void trackDetails() throws Exception {
		TestHost.startService();
		MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
		ListView songs = (ListView) main.findViewById(R.id.listview_song);
		waitFor(() -> songs.getCount() == 3);
		// Item 1 of the song row's menu shows the details dialog.
		contextMenu(songs, 0, 1);
		String s = "";
		for (int id : new int[] { R.id.track_detail_name, R.id.track_detail_song_duration, R.id.track_detail_artist,
				R.id.track_detail_file_size, R.id.track_detail_file_path })
			s += ((TextView) dialog().findViewById(id)).getText() + "|";
		// 200000 ms is 03:20 and 2097152 bytes is 2.00MB; the name shown is the file name.
		assertEquals("A.mp3|03:20|Amy|2.00MB|" + a.getPath() + "|", s);
	}

	/** Rename refuses another list's name, not its own. */
	@Test
	public void duplicateNames() {
		PlaylistEditDialog.createPlaylist(cr, "Rock");
		int jazz = PlaylistEditDialog.createPlaylist(cr, "Jazz");
		// true means the name is held by another playlist, here Rock; Jazz's own name and the free
		// name Blues give false.
		assertTrue(PlaylistEditDialog.renamePlaylist(cr, "Rock", jazz));
		assertFalse(PlaylistEditDialog.renamePlaylist(cr, "Jazz", jazz));
		assertFalse(PlaylistEditDialog.renamePlaylist(cr, "Blues", jazz));
	}

	/** Added tracks follow the highest play order; present ones are skipped, true only if none is new. */
	@Test
	public void addedMembersAndPlayOrder() {
		int p = PlaylistEditDialog.createPlaylist(cr, "Mix");
		PlaylistEditDialog.addToPlaylist(cr, p, new long[] { b.getId(), a.getId() });
		PlaylistEditDialog.removeFromPlaylist(cr, p, new long[] { b.getId() });
		// Added again after the removal, B goes after the highest play order, so it now follows A.
		PlaylistEditDialog.addToPlaylist(cr, p, new long[] { b.getId() });
		assertEquals(ids(a, b), members(p));
		// Both tracks are already members, so nothing is added and the result is true.
		assertTrue(PlaylistEditDialog.addAudiosToPlaylist(cr, p, new long[] { a.getId(), b.getId() }));
		// C is new, so it is added and the result is false.
		assertFalse(PlaylistEditDialog.addAudiosToPlaylist(cr, p, new long[] { b.getId(), c.getId() }));
		assertEquals(ids(a, b, c), members(p));
	}

	/** Removal keeps row and file; deletion removes both; a deleted playlist keeps its tracks. */
	@Test
	public void removalVersusDeletion() {
		// The cast is needed because TestHost.playlist returns a long.
		int p = (int) TestHost.playlist("P", a, b, c), q = (int) TestHost.playlist("Q", a, b, c);
		assertTrue(PlaylistEditDialog.removeFromPlaylist(cr, p, new long[] { a.getId() }));
		// A is no longer a member, so a second removal reports false.
		assertFalse(PlaylistEditDialog.removeFromPlaylist(cr, p, new long[] { a.getId() }));
		assertTrue(inStore(a));
		PlaylistEditDialog.deleteTracks(cr, new long[] { b.getId() });
		// Both calls on the same path return true.
		assertTrue(PlaylistEditDialog.deleteFile(b.getPath()) && PlaylistEditDialog.deleteFile(b.getPath()));
		PlaylistEditDialog.deletePlaylist(cr, q);
		// Deleting Q leaves its tracks A and C in the store; only B, deleted above, is gone.
		assertTrue(inStore(a) && inStore(c) && !inStore(b));
	}
}
