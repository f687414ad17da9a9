/*
 * Checks the settings screen and the folder chooser it opens. The chooser's top folder is
 * Robolectric's external storage directory, and every choice lands in the default
 * SharedPreferences. Tests create folders and files under that root before building
 * FolderChooseActivity, so its listing sees them. Paths are compared as strings that end with the
 * separator.
 */
package com.lq.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.skyme.sharemusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	final File root = Environment.getExternalStorageDirectory();
	/**
	 * The top path with a trailing separator, the form currentPath and the saved lyric folder
	 * take.
	 */
	final String top = root.getPath() + File.separator;

	MyPreferenceActivity settings() {
		return Robolectric.buildActivity(MyPreferenceActivity.class).setup().get();
	}

	SharedPreferences prefs(android.content.Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c);
	}

	/** Clicks the row at position in the chooser's folder list (or the settings list). */
	static void tap(ListView list, int position) {
		// No row view is passed; the position is also used as the item id.
		list.performItemClick(null, position, position);
	}

	/** Types name into the new-folder dialog and confirms it. */
	static void newFolder(FolderChooseActivity a, String name) {
		a.findViewById(R.id.chooser_new_folder).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog belongs to newFolderDialog; its custom view is the EditText that receives the
		// name.
		AlertDialog d = (AlertDialog) a.newFolderDialog.getDialog();
		((EditText) shadowOf(d).getView()).setText(name);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the creation result, a list refresh or a toast, arrive before the caller
		// checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void filterToggleIsSavedAndCloseFinishes() {
		MyPreferenceActivity a = settings();
		// Reading with true as the default means an unset key also counts as on; row 1 turns the
		// duration filter off and leaves the size filter on.
		assertTrue(prefs(a).getBoolean("key_filter_by_duration", true));
		tap(a.getListView(), 1);
		assertFalse(prefs(a).getBoolean("key_filter_by_duration", true));
		assertTrue(prefs(a).getBoolean("key_filter_by_size", true));
		a.findViewById(R.id.preference_close).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void lyricFolderIsChosenFromSettings() {
		new File(root, "Music").mkdirs();
		MyPreferenceActivity s = settings();
		// Row 2 opens the folder chooser; the intent it started is handed to the chooser so it
		// runs as launched.
		tap(s.getListView(), 2);
		FolderChooseActivity a = Robolectric.buildActivity(FolderChooseActivity.class,
				shadowOf(s).getNextStartedActivity()).setup().get();
		// Enters Music, then the up button returns to the top folder.
		tap((ListView) a.findViewById(R.id.chooser_list), a.folderAdapter.getPosition("Music"));
		a.findViewById(R.id.chooser_up).performClick();
		assertEquals(top, a.currentPath);
		newFolder(a, "Lyrics");
		// The new folder is made on disk, not only added to the list.
		assertTrue(new File(root, "Lyrics").isDirectory());
		tap((ListView) a.findViewById(R.id.chooser_list), a.folderAdapter.getPosition("Lyrics"));
		a.findViewById(R.id.chooser_confirm).performClick();
		// Confirming saves the chosen folder with its trailing separator, then finishes the
		// chooser.
		assertEquals(top + "Lyrics/", prefs(a).getString("key_lyric_folder", null));
		assertTrue(a.isFinishing());
	}

	@Test
	public void pathRules() throws Exception {
		// b holds c, a is empty and file.txt is a plain file that the chooser must leave out.
		new File(root, "b/c").mkdirs();
		new File(root, "a").mkdirs();
		new File(root, "file.txt").createNewFile();
		FolderChooseActivity a = Robolectric.buildActivity(FolderChooseActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.chooser_list);
		// Only folders, sorted; the up button is hidden at the top.
		assertEquals(top, a.currentPath);
		assertTrue(a.folderAdapter.getPosition("a") < a.folderAdapter.getPosition("b"));
		assertEquals(-1, a.folderAdapter.getPosition("file.txt"));
		assertEquals(View.INVISIBLE, a.upButton.getVisibility());
		// Down two levels: each path ends with the separator.
		tap(list, a.folderAdapter.getPosition("b"));
		// Inside b the only row is c, at position 0.
		tap(list, 0);
		assertEquals(top + "b/c/", a.pathView.getText().toString());
		// c has no subfolders, so its list is empty.
		assertEquals(0, a.folderAdapter.getCount());
		assertEquals(View.VISIBLE, a.upButton.getVisibility());
		// Up once keeps the button, up to the top hides it.
		a.findViewById(R.id.chooser_up).performClick();
		assertEquals(top + "b/", a.currentPath);
		assertEquals(View.VISIBLE, a.upButton.getVisibility());
		a.findViewById(R.id.chooser_up).performClick();
		assertEquals(top, a.currentPath);
		assertEquals(View.INVISIBLE, a.upButton.getVisibility());
		// A folder that exists is refused and the dialog stays for another name.
		int count = a.folderAdapter.getCount();
		newFolder(a, "a");
		assertEquals(a.getString(R.string.folder_cannot_be_created), ShadowToast.getTextOfLatestToast());
		assertTrue(a.newFolderDialog.isAdded());
		assertEquals(count, a.folderAdapter.getCount());
	}
}
