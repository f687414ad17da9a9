/*
 * Starts MainContentActivity against a started MusicService. It checks the sliding navigation menu
 * and the container fragments that its entries place in content_frame. It also checks the launches
 * of the settings and player screens, and the position arithmetic of MenuSectionAdapter. The menu
 * holds six rows in two sections: five content entries, then Settings.
 */
package com.lq.browse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.lq.TestHost;
import com.lq.activity.MainContentActivity;
import com.lq.activity.MyPreferenceActivity;
import com.lq.activity.PlayerActivity;
import com.skyme.sharemusic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The main screen: navigation menu, content switching, settings and the way to the player. */
@RunWith(RobolectricTestRunner.class)
public class MainContentTest {
	MainContentActivity activity;

	@Before
	public void start() {
		TestHost.setUp();
		TestHost.startService();
		activity = Robolectric.buildActivity(MainContentActivity.class).setup().get();
	}

	/** The song list's menu button toggles the menu; its entries switch the container, open the settings. */
	@Test
	public void navigatesFromTheMenu() {
		// isOpened on this drawer tells whether the menu is showing.
		SlidingDrawer menu = activity.getNavigationMenu();
		// The banner's failed load reaches MainContentAdListener, which calls the fallback ad.
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one fallback call is logged after the idle.
		assertEquals(1, ShadowLog.getLogsForTag("fallback-ad").size());
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(SongContainerFragment.class.getName()));
		// The same button opens and then closes the menu.
		activity.findViewById(R.id.menu_navigation).performClick();
		assertTrue(menu.isOpened());
		activity.findViewById(R.id.menu_navigation).performClick();
		assertFalse(menu.isOpened());

		ListView entries = ((MainMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView();
		Class<?>[] containers = {ArtistContainerFragment.class, AlbumContainerFragment.class,
				FolderContainerFragment.class, GenreContainerFragment.class, SongContainerFragment.class};
		// Paired by index with containers; the default song container comes last, so each tap
		// replaces a different container.
		int[] positions = {1, 2, 3, 4, 0};
		for (int i = 0; i < positions.length; i++) {
			// Reopened before each tap, because choosing an entry closes the menu.
			menu.open();
			entries.performItemClick(null, positions[i], positions[i]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(containers[i], activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
			assertFalse(menu.isOpened());
		}
		// Position 5 launches the settings activity instead of switching a fragment.
		entries.performItemClick(null, 5, 5);
		assertEquals(MyPreferenceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.switch_to_player).performClick();
		assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Going to the player finishes the main screen.
		assertTrue(activity.isFinishing());
	}

	/** Positions run across both sections; each section's first row carries its header. */
	@Test
	public void menuSectionPositions() {
		MainMenuFragment fragment = (MainMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		MenuSectionAdapter adapter = (MenuSectionAdapter) fragment.getListAdapter();
		// Section 0 covers positions 0 to 4 and section 1 starts at 5.
		assertEquals(6, adapter.getCount());
		assertEquals("Playlists", adapter.getItemAt(4));
		assertEquals("Settings", adapter.getItemAt(5));
		// Position 6 is past the end, so it has no item and no section.
		assertNull(adapter.getItemAt(6));
		assertEquals(1, adapter.getSectionForPosition(5));
		assertEquals(-1, adapter.getSectionForPosition(6));
		assertEquals(5, adapter.getPositionForSection(1));
		// A section number past the last gives the last section's start, 5; a negative one gives
		// 0.
		assertEquals(5, adapter.getPositionForSection(9));
		assertEquals(0, adapter.getPositionForSection(-1));
		View header = adapter.getView(5, null, null);
		assertEquals(View.VISIBLE, header.findViewById(R.id.list_item_section).getVisibility());
		assertEquals("Other functions", ((TextView) header.findViewById(R.id.list_item_section_text)).getText().toString());
		// Reusing the header row as the view for position 1 must hide the section header again.
		assertEquals(View.GONE, adapter.getView(1, header, null).findViewById(R.id.list_item_section).getVisibility());
	}
}
