/*
 * Tests MusicService through its binder under Robolectric. setUp queues three tracks a, b and c
 * (180, 120 and 90 seconds) through TestHost, starts the service, registers this test as its
 * listener and clears the event log. Each test then drives the service in three ways: by action
 * intents (send), by binder calls, and by running the main looper for set times. It then checks
 * the playing title, the queue, the state Bundle and the event strings that the callbacks at the
 * end of the class record. The last two tests call the static lyric helpers directly.
 */
package com.lq.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lq.TestHost;
import com.lq.entity.LyricLine;
import com.lq.entity.TrackInfo;
import com.lq.listener.PlaybackListener;
import com.lq.text.LyricListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest implements PlaybackListener, LyricListener {
	/**
	 * Every callback appends a tag such as "track:a", "mode:2" or "lyric:one,two@0", so a test can
	 * compare a whole run as one string.
	 */
	final List<String> events = new ArrayList<String>();
	TrackInfo a, b, c;
	MusicService service;
	MusicBinder binder;

	@Before
	public void setUp() {
		TestHost.setUp();
		a = TestHost.addTrack("a", "x", "y", 180000, 2048);
		b = TestHost.addTrack("b", "x", "y", 120000, 2048);
		c = TestHost.addTrack("c", "x", "y", 90000, 2048);
		service = TestHost.startService();
		binder = (MusicBinder) service.onBind(null);
		binder.addListener(this);
		// The second registration is deliberate: playModesStepAtQueueEnds expects exactly four
		// events from four mode switches, so the service must call a listener added twice only
		// once.
		binder.addListener(this);
		binder.playList(Arrays.asList(a, b, c));
		// Drops the callbacks that playList fired during setup, so each test sees only its own
		// events.
		events.clear();
	}

	void send(String action) {
		RuntimeEnvironment.getApplication().startService(new Intent("com.qmobi.musicplayer.action." + action).setPackage("com.skyme.sharemusic"));
		// After the intent is delivered, idling the main looper runs whatever the service posted
		// in reply, so a test can assert right after send.
		TestHost.deliverServiceIntents(service);
		shadowOf(Looper.getMainLooper()).idle();
	}

	String playing() {
		TrackInfo t = binder.getPlayingState().getParcelable("playing_music_item");
		// Gives null when the state Bundle holds no playing track.
		return t == null ? null : t.getTitle();
	}

	@Test
	public void playsQueueByActionsAndCompletion() {
		send("PLAY");
		send("NEXT");
		send("PREVIOUS");
		assertEquals("a", playing());
		// the resumed track plays to its end, then the next one starts
		send("PAUSE");
		send("PLAY");
		// Seeking 1000 ms before the end of a (180000 ms) and idling 1500 ms runs a to completion,
		// so the queue moves on to b.
		binder.seekTo(179000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals("b", playing());
		binder.setTrackList(Arrays.asList(a));
		// Size 4 from [a, b, c] plus [a] shows that setTrackList appends to the queue rather than
		// replacing it.
		assertEquals(4, binder.getTrackList().size());
		binder.removeTrack(b.getId());
		// b was playing, so removing it stops playback and leaves [a, c, a].
		assertEquals(MusicService.STATE_STOPPED, binder.getPlayingState().getInt("playing_state"));
		assertEquals("[a, c, a]", titles(binder.getTrackList()));
		String last = events.get(events.size() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Five idle seconds after the stop add no event, so progress updates must end with
		// playback.
		assertEquals(last, events.get(events.size() - 1));
		assertEquals(-1, MusicService.findPosition(binder.getTrackList(), b.getId()));
		// storage removal stops playback and empties the queue
		send("PLAY");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED,
				Uri.fromFile(Environment.getExternalStorageDirectory())));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MusicService.STATE_STOPPED, binder.getPlayingState().getInt("playing_state"));
		assertEquals(0, binder.getTrackList().size());
	}

	@Test
	public void playModesStepAtQueueEnds() {
		binder.switchPlayMode();
		binder.switchPlayMode();
		binder.switchPlayMode();
		binder.switchPlayMode();
		// Four switches give 2, 3, 0, 1, so modes cycle through 0..3 and the queue starts in mode
		// 1.
		assertEquals("[mode:2, mode:3, mode:0, mode:1]", events.toString());
		int[][] expected = { // mode: next at end, previous at start, completed at end
				{ 0, 2, 2 }, { 0, 2, 0 }, { -1, 0, -1 } };
		for (int mode = 0; mode < 3; mode++) {
			service.playMode = mode;
			service.position = 2;
			assertEquals(expected[mode][0], service.stepPosition(1, false));
			assertEquals(expected[mode][2], service.stepPosition(1, true));
			service.position = 0;
			assertEquals(expected[mode][1], service.stepPosition(-1, false));
		}
		service.playMode = 3;
		int p = service.stepPosition(1, true);
		// Mode 3 may pick any track, so only the range 0..2 is checked.
		assertTrue(p >= 0 && p < 3);
		binder.playList(null);
		// With an empty queue there is no position to step to.
		assertEquals(-1, service.stepPosition(1, false));
	}

	@Test
	public void loadsLyricsFromTrackFolderOrChosenFolder() throws IOException {
		File music = new File(a.getPath()).getParentFile();
		write(new File(music, "a.lrc"), "[00:00.00]one\n[00:02.00]two\n[00:04.00]three\n");
		File folder = new File(Environment.getExternalStorageDirectory(), "lyrics");
		folder.mkdirs();
		write(new File(folder, "b.lrc"), "[00:01.00]only\n");
		// a's lyric lies beside its track file, and b's only in the folder named by this
		// preference, so one run covers both lookups.
		PreferenceManager.getDefaultSharedPreferences(service).edit()
				.putString("key_lyric_folder", folder.getPath()).commit();
		binder.setLyricListener(this);
		send("PLAY");
		// 2500 ms passes the [00:02.00] line, which yields sentence:1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		send("NEXT");
		send("NEXT");
		// c has no .lrc anywhere, so it still gets a lyric event, with no lines, at index 0.
		assertEquals("[lyric:one,two,three@0, sentence:1, lyric:only@0, lyric:@0]", lyricEvents());
		binder.release();
		send("PREVIOUS");
		// After release, PREVIOUS adds no lyric event; the count stays at four.
		assertEquals(4, lyricEvents().split(", ").length);
	}

	@Test
	public void parsesLyricLinesAndFindsCurrentLine() throws IOException {
		File file = File.createTempFile("lyric", ".lrc");
		write(file, "[ti:title]\n[00:05.50][01:00]chorus\n[00:01.00]first\nno tag\n[00:02.5] x \n");
		List<LyricLine> lines = MusicService.parseLyric(file);
		StringBuilder s = new StringBuilder();
		for (LyricLine line : lines) {
			s.append(line.getTime()).append('=').append(line.getText()).append(' ');
		}
		// The expected string shows the parse rules. The [ti:] tag and the untagged line are
		// dropped. A line with two stamps yields two entries. Entries are sorted by time and text
		// is trimmed. "02.5" reads as 2500 ms, and "[01:00]" without a fraction as 60000.
		assertEquals("1000=first 2500=x 5500=chorus 60000=chorus ", s.toString());
		assertEquals(0, MusicService.findLyricIndex(lines, 0));
		assertEquals(1, MusicService.findLyricIndex(lines, 5499));
		assertEquals(2, MusicService.findLyricIndex(lines, 5500));
		// The index is the last line whose time is at or before the position, clamped to 0. For
		// example, 5499 falls after 2500 but before 5500, which gives 1.
		assertEquals(3, MusicService.findLyricIndex(lines, 999999));
		assertEquals(0, MusicService.findLyricIndex(null, 1000));
		// A missing file gives an empty list rather than an exception.
		assertEquals(0, MusicService.parseLyric(new File(file.getPath() + ".none")).size());
	}

	static void write(File file, String text) throws IOException {
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}

	static String titles(List<TrackInfo> tracks) {
		List<String> titles = new ArrayList<String>();
		for (TrackInfo t : tracks) titles.add(t.getTitle());
		return titles.toString();
	}

	String lyricEvents() {
		List<String> lyric = new ArrayList<String>();
		for (String e : events) if (e.startsWith("lyric") || e.startsWith("sentence")) lyric.add(e);
		return lyric.toString();
	}

	@Override public void onPlaybackStarted() { events.add("started"); }
	@Override public void onPlaybackPaused() { events.add("paused"); }
	@Override public void onPlaybackStopped() { events.add("stopped"); }
	@Override public void onTrackChanged(TrackInfo track) { events.add("track:" + track.getTitle()); }
	@Override public void onProgressChanged(int ms) { events.add("progress:" + ms); }
	@Override public void onPlayModeChanged(int mode) { events.add("mode:" + mode); }
	@Override public void onLyricSentenceChanged(int index) { events.add("sentence:" + index); }

	@Override
	public void onLyricLoaded(List<LyricLine> lines, int index) {
		StringBuilder s = new StringBuilder("lyric:");
		// "lyric:" is six characters, so a comma goes only before the second and later texts, as
		// in "lyric:one,two,three".
		for (LyricLine line : lines) s.append(s.length() > 6 ? "," : "").append(line.getText());
		events.add(s.append('@').append(index).toString());
	}
}
