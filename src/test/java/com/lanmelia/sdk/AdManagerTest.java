/*
 * Checks AdManager's choice of network under Robolectric, reusing AdExample's setup. The tests
 * cover loading by name with exclusions, banner fallback inside one container, a full-screen load
 * used by a single show, weight ties, how many failed networks a request retries past, and the
 * exit placement. Each test builds its own manager and idles the main looper before reading
 * callbacks.
 */
package com.lanmelia.sdk;

import static com.lanmelia.sdk.AdExample.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmelia.sdk.ads.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts with a fresh activity.
	 */
	Activity activity = activity();

	String bannerText(View container) {
		// The served ad is the container's first child, a TextView whose text names the unit.
		return ((TextView) ((ViewGroup) container).getChildAt(0)).getText().toString();
	}

	@Test
	public void pluginsLoadAdaptersByName() {
		Heard heard = new Heard();
		// chartboost came through addPlugin: with the others excluded it serves
		manager(activity).requestAd(activity, heard, Arrays.asList("startapp", "admob", "mobvista"), 0, "x");
		idle();
		assertEquals(Arrays.asList("loaded"), heard.events);
	}

	@Test
	public void bannerFallsBackInTheSameContainer() {
		Heard heard = new Heard();
		ViewGroup container = (ViewGroup) manager(activity).requestBanner(activity, heard, null, 0);
		activity.setContentView(container);
		idle();
		// admob fills the same container startapp was given first; both have banner units, and
		// startapp is weighted higher.
		assertEquals("Ad admob-banner", bannerText(container));
		container.getChildAt(0).performClick();
		View ad = container.getChildAt(0);
		// The content view is replaced, which detaches the container, and the ad is clicked again;
		// the expected list still holds one clicked and ends with closed.
		activity.setContentView(new View(activity));
		ad.performClick();
		assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), heard.events);
	}

	@Test
	public void fullScreenLoadsRetriesAndShows() {
		AdManager manager = manager(activity);
		Heard heard = new Heard();
		manager.requestAd(activity, heard, null, 0, "level_end");
		idle();
		assertTrue(manager.showAd("level_end", null));
		assertEquals("Ad admob-full", clickDialogAd());
		assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), heard.events);
		// One show uses up a loaded full-screen ad; showing again without a new request gives
		// false.
		assertFalse(manager.showAd("level_end", null));
	}

	@Test
	public void weightsTiesAndExclusion() {
		AdManager manager = manager(activity, plugin("admob", "adm", 5, -1), plugin("chartboost", "cb", 5, -1),
				plugin("mobvista", "mv", 0, -1));
		// admob and chartboost tie at 5, and admob, listed first, wins. mobvista at weight 0 is
		// never chosen, so with the other two excluded the result is null.
		assertEquals("Ad admob-banner", bannerText(manager.requestBanner(activity, null, null, 0)));
		List<String> exclude = new ArrayList<String>(Arrays.asList("admob"));
		assertEquals("Ad chartboost-banner", bannerText(manager.requestBanner(activity, null, exclude, 0)));
		exclude.add("chartboost");
		assertNull(manager.requestBanner(activity, null, exclude, 0));
	}

	@Test
	public void retriesUpToOneLessThanTheAdapters() {
		Heard third = new Heard(), failed = new Heard();
		manager(activity, plugin("startapp", "", -1, 9), plugin("chartboost", "", -1, 3), plugin("admob", "adm", -1, 1))
				.requestAd(activity, third, null, 0, null);
		manager(activity, plugin("startapp", "", -1, 9), plugin("chartboost", "", -1, 3)).requestAd(activity, failed, null, 0, null);
		idle();
		// Three networks allow two retries, enough to reach admob after the first two fail; two
		// networks allow one retry, and the request fails.
		assertEquals(Arrays.asList("loaded"), third.events);
		assertEquals(Arrays.asList("failed"), failed.events);
		// admob has no full-screen unit: the one retry finds no network left and fails
		Heard noneLeft = new Heard();
		manager(activity, plugin("startapp", "", -1, 9), plugin("admob", "adm", 5, -1)).requestAd(activity, noneLeft, null, 0, null);
		idle();
		assertEquals(Arrays.asList("failed"), noneLeft.events);
	}

	@Test
	public void exitGoesToMobvistaOnly() {
		AdManager manager = manager(activity);
		Heard heard = new Heard();
		manager.requestAd(activity, heard, null, 0, "level_end");
		idle();
		// A full-screen ad loaded under level_end does not serve the exit placement.
		assertFalse(manager.showAd("exit", null));
		manager.requestAd(activity, heard, null, 0, "exit");
		idle();
		// After a request under exit, mobvista serves, although startapp, admob and chartboost all
		// have larger full-screen weights than its 1.
		assertTrue(manager.showAd("exit", "menu"));
		assertEquals("Ad mobvista-full", clickDialogAd());
	}
}
