/*
 * Drives the player and play-queue screens under Robolectric against a started MusicService. setUp
 * queues two tracks through the binder and sends the play action, so every test starts with track
 * "a" playing. Each test then opens PlayerActivity or PlayQueueActivity and checks what it shows
 * after clicks and service intents. Every startService call is followed by
 * TestHost.deliverServiceIntents, so the service has handled the intent before the screen reads
 * its state. The main looper is then idled so that posted UI refreshes land before the assertions.
 */
package com.lq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.lq.TestHost;
import com.lq.entity.TrackInfo;
import com.lq.service.MusicBinder;
import com.lq.service.MusicService;
import com.skyme.sharemusic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
	/**
	 * Shared by every test; the binder comes from onBind(null) on the same instance, so queue
	 * changes and intents reach one service.
	 */
	MusicService service;
	MusicBinder binder;

	@Before
	public void setUp() {
		TestHost.setUp();
		// 180000 ms is three minutes, which the player shows as 03:00; b runs 120000 ms.
		TrackInfo a = TestHost.addTrack("a", "x", "y", 180000, 2048);
		TrackInfo b = TestHost.addTrack("b", "x", "y", 120000, 2048);
		service = TestHost.startService();
		binder = (MusicBinder) service.onBind(null);
		// The queue order is a then b, which the next and previous clicks below rely on.
		binder.playList(Arrays.asList(a, b));
		// setPackage makes the intent explicit; it is delivered to the service only on the next
		// line.
		RuntimeEnvironment.getApplication().startService(new Intent("com.qmobi.musicplayer.action.PLAY").setPackage("com.skyme.sharemusic"));
		TestHost.deliverServiceIntents(service);
	}

	/**
	 * Clicks, lets the service handle any intent the click sent, then advances the main clock 200
	 * ms so delayed UI updates run.
	 */
	void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		TestHost.deliverServiceIntents(service);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/**
	 * setup runs create, start and resume; the 200 ms idle lets work posted after resume finish
	 * before fields are read.
	 */
	PlayerActivity openPlayer() {
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return player;
	}

	@Test
	public void playerRestoresStateAndActsOnService() {
		PlayerActivity player = openPlayer();
		assertEquals("a", player.titleView.getText().toString());
		assertEquals("03:00", player.totalTimeView.getText().toString());
		assertTrue(player.isPlaying);
		// no .lrc for the track: the no-lyric text and the banner show
		assertEquals(player.getString(R.string.there_is_no_lyric_yet), player.emptyLyricView.getText().toString());
		assertEquals(View.VISIBLE, player.adView.getVisibility());
		// The play button toggles: the track was playing, so one click pauses it.
		click(player, R.id.play_playbutton);
		assertFalse(player.isPlaying);
		click(player, R.id.play_playnext);
		assertEquals("b", player.titleView.getText().toString());
		assertTrue(player.isPlaying);
		click(player, R.id.play_playprevious);
		assertEquals("a", player.titleView.getText().toString());
		// One click moves the mode on to the state whose icon is button_playmode_sequential.
		click(player, R.id.play_mode);
		assertEquals(R.drawable.button_playmode_sequential, shadowOf(
				((ImageButton) player.findViewById(R.id.play_mode)).getDrawable()).getCreatedFromResId());
		// Calls the listener directly with fromUser true: 50 on a 180000 ms track gives 90000 ms,
		// shown as 01:30, so the bar runs 0 to 100.
		shadowOf(player.progressBar).getOnSeekBarChangeListener().onProgressChanged(player.progressBar, 50, true);
		// 600 ms lets the seek and the next display refresh both run before the time text is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("01:30", player.currentTimeView.getText().toString());
		assertEquals(50, player.progressBar.getProgress());

		click(player, R.id.play_more_functions);
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.track_info));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog details = ShadowDialog.getLatestDialog();
		assertTrue(details.isShowing());
		// The add-to item opens a dialog of its own, so the newest dialog is no longer the details
		// dialog.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.track_addto));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(details, ShadowDialog.getLatestDialog());

		// Back starts MainContentActivity and finishes the player, not merely closing it.
		player.onBackPressed();
		assertEquals(MainContentActivity.class.getName(),
				shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		assertTrue(player.isFinishing());
	}

	/** A track of unknown length (duration 0) opens and plays without dividing by it. */
	@Test
	public void unknownLengthTrack() {
		// The media store row says 0 ms, while the media player is told below that the file runs
		// for 60000 ms.
		TrackInfo z = TestHost.addTrack("z", "x", "y", 0, 2048);
		// the file itself plays for a minute
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(z.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		binder.playList(Arrays.asList(z));
		RuntimeEnvironment.getApplication().startService(new Intent("com.qmobi.musicplayer.action.PLAY").setPackage("com.skyme.sharemusic"));
		TestHost.deliverServiceIntents(service);
		PlayerActivity player = openPlayer();
		// 1500 ms covers several refresh rounds; progress must stay 0 instead of being derived
		// from the stored length of 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals("z", player.titleView.getText().toString());
		assertEquals(0, player.progressBar.getProgress());
	}

	/**
	 * Builds each row with no view to reuse and returns the index of the first one whose playing
	 * mark is visible, or -1 if none is.
	 */
	static int marked(PlayQueueActivity queue) {
		for (int i = 0; i < queue.queueAdapter.getCount(); i++) {
			if (queue.queueAdapter.getView(i, null, null).findViewById(R.id.track_playing).getVisibility() == View.VISIBLE) return i;
		}
		return -1;
	}

	@Test
	public void playQueueListsQueueAndFollowsTrack() {
		PlayerActivity player = openPlayer();
		click(player, R.id.play_list);
		ActivityController<PlayQueueActivity> controller = Robolectric.buildActivity(
				PlayQueueActivity.class, shadowOf(player).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idle();
		PlayQueueActivity queue = controller.get();
		assertEquals(2, queue.queueAdapter.getCount());
		assertEquals(0, marked(queue));
		// The NEXT action moves the service to b; the open queue must move its mark to row 1
		// without being rebuilt.
		RuntimeEnvironment.getApplication().startService(new Intent("com.qmobi.musicplayer.action.NEXT").setPackage("com.skyme.sharemusic"));
		TestHost.deliverServiceIntents(service);
		assertEquals(1, marked(queue));
		// After pause and stop the queue has dropped its reference to the service.
		controller.pause().stop();
		assertEquals(null, queue.musicService);
	}
}
