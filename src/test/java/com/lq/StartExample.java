/*
 * Runs the app's launch path under Robolectric. TestHost sets up storage, three media store tracks
 * and a bindable MusicService, then the splash activity is launched with a launcher intent.
 * Advancing the main looper by one second makes the splash start MainContentActivity, which is
 * built from that intent and polled until its song list fills. The output shows what a user would
 * see, and the asserts check the target activity, the three rows, the count in the title and that
 * the splash finished.
 */
package com.lq;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lq.activity.MainContentActivity;
import com.lq.activity.SplashActivity;
import com.lq.adapter.TrackListAdapter;
import com.lq.entity.TrackInfo;
import com.skyme.sharemusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as Android would: welcome screen, then one second later the song list. Run: mvn -q test -Dtest=StartExample */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws InterruptedException {
		// The host's part: storage with three tracks in the media store, and MusicService to bind.
		TestHost.setUp();
		// 3 << 20 is 3 × 1,048,576 = 3,145,728 bytes; durations are in milliseconds, so 200000 is
		// 3:20.
		TestHost.addTrack("Morning Song", "Ann", "First Light", 200000, 3 << 20);
		TestHost.addTrack("Blue River", "Bob", "Waters", 180000, 2 << 20);
		TestHost.addTrack("Night Walk", "Ann", "First Light", 240000, 4 << 20);
		// The service must exist before the activities start, so their bindService gets its
		// binder.
		TestHost.startService();

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		TextView welcome = (TextView) splash.findViewById(R.id.title_of_top);
		System.out.println("Welcome screen shows: " + welcome.getText());

		// Advances the paused looper's clock by one second, which runs the delayed start of the
		// next activity.
		ShadowLooper.idleMainLooper(1, SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class, next).setup().get();
		ListView list = (ListView) main.findViewById(R.id.listview_song);
		// The tracks load on a background thread; their result arrives through the main looper.
		for (int i = 0; i < 250 && list.getAdapter().getCount() == 0; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		TextView title = (TextView) main.findViewById(R.id.title_of_top);
		System.out.println("One second later the main screen shows " + title.getText() + ":");
		for (TrackInfo t : ((TrackListAdapter) list.getAdapter()).getTracks()) {
			System.out.println("  " + t.getTitle() + " - " + t.getArtist());
		}
		System.out.println("Welcome screen finished: " + splash.isFinishing());

		assertEquals(MainContentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, list.getAdapter().getCount());
		// The title ends with the track count in parentheses.
		assertTrue(title.getText().toString().endsWith("(3)"));
		assertTrue(splash.isFinishing());
	}
}
