/*
 * Builds an AdManager under Robolectric with four ad networks, then runs one banner request and
 * several full-screen requests, printing the events each AdCallback hears and the text of the ad
 * views. Heard records callbacks in arrival order. plugin, manager, activity, idle and
 * clickDialogAd build the setup and drive the main looper, and AdManagerTest imports them
 * statically. Requests finish only once idle runs the posted tasks, so every request is followed
 * by idle before its result is read.
 */
package com.lanmelia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmelia.sdk.ads.AdManager;
import com.lanmelia.sdk.ads.NetworkConfig;
import com.lanmelia.sdk.callback.AdCallback;
import com.lanmelia.sdk.model.AdPlugin;
import com.lanmelia.sdk.model.AdUnitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Example of the ad library: four networks with weights and what each request gives. mvn -q test -Dtest=AdExample */
@RunWith(RobolectricTestRunner.class)
public class AdExample {
	/** What the app hears through AdCallback. */
	static class Heard implements AdCallback {
		/**
		 * Callbacks are appended in arrival order, so tests compare the whole sequence, such as
		 * loaded, shown, clicked, closed.
		 */
		final List<String> events = new ArrayList<String>();
		public void onAdLoaded() { events.add("loaded"); }
		public void onAdFailed() { events.add("failed"); }
		public void onAdShown() { events.add("shown"); }
		public void onAdClicked() { events.add("clicked"); }
		public void onAdClosed() { events.add("closed"); }
	}

	/** A network with units "name-banner"/"name-full" of the given weights (negative: no such unit). */
	static AdPlugin plugin(String name, String appId, int bannerWeight, int fullWeight) {
		AdPlugin p = new AdPlugin(name, appId, "key", null);
		// The unit keys are banner and full_screen; the unit id embeds the network name, so ad
		// text such as admob-banner shows which network served.
		if (bannerWeight >= 0) p.getUnits().put("banner", new AdUnitConfig(name + "-banner", bannerWeight));
		if (fullWeight >= 0) p.getUnits().put("full_screen", new AdUnitConfig(name + "-full", fullWeight));
		return p;
	}

	static AdManager manager(Activity activity, AdPlugin... plugins) {
		// These are static fields, so they are set again for every manager built here and are
		// shared by all of them.
		NetworkConfig.defaultAppId = "house";
		NetworkConfig.defaultAppKey = "key";
		AdManager manager = new AdManager(activity);
		// Arrays.asList gives a fixed-size list; the copy hands the manager a resizable one.
		manager.setPlugins(new ArrayList<AdPlugin>(Arrays.asList(plugins)));
		return manager;
	}

	/** startapp has no app id, so the stand-in network has no ad for it: its loads fail. */
	static AdManager manager(Activity activity) {
		// startapp carries the largest weights, 8 and 9, while mobvista and chartboost have only
		// full-screen units.
		AdManager manager = manager(activity, plugin("startapp", "", 8, 9), plugin("admob", "adm", 5, 5),
				plugin("mobvista", "mv", -1, 1));
		// chartboost joins through addPlugin after setPlugins, which pluginsLoadAdaptersByName
		// relies on.
		manager.addPlugin(plugin("chartboost", "cb", -1, 3));
		return manager;
	}

	static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	static void idle() {
		// Runs every task queued on the paused main looper, which delivers posted load results and
		// callbacks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the ad in the latest dialog (which closes it) and returns its text. */
	static String clickDialogAd() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Expects the dialog's content frame to hold the ad as its first child, a TextView.
		TextView ad = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		ad.performClick();
		idle();
		// The text is read after the click and idle, from the view that the closed dialog held.
		return ad.getText().toString();
	}

	@Test
	public void run() {
		Activity activity = activity();
		AdManager manager = manager(activity);
		System.out.println("1. plugins: startapp(banner 8, full 9, no app id), admob(5, 5), mobvista(full 1) set, chartboost(full 3) added");

		Heard banner = new Heard();
		// The container is attached before idle, and its first child is read only after the load
		// has run.
		ViewGroup container = (ViewGroup) manager.requestBanner(activity, banner, null, 0);
		activity.setContentView(container);
		idle();
		TextView ad = (TextView) container.getChildAt(0);
		ad.performClick();
		((ViewGroup) container.getParent()).removeView(container);
		System.out.println("2. banner: startapp failed, the container shows '" + ad.getText() + "'; after a click and removal: " + banner.events);

		Heard full = new Heard();
		manager.requestAd(activity, full, null, 0, "level_end");
		idle();
		boolean shown = manager.showAd("level_end", null);
		System.out.println("3. full screen: startapp failed, retried; showAd " + shown + " shows '" + clickDialogAd() + "', clicked: " + full.events);

		Heard failed = new Heard();
		// A separate two-network manager is built inline, so the shared manager's loaded state
		// stays untouched.
		manager(activity, plugin("startapp", "", -1, 9), plugin("chartboost", "", -1, 3)).requestAd(activity, failed, null, 0, null);
		idle();
		System.out.println("   two networks without app ids (one retry allowed): " + failed.events);

		Heard exit = new Heard();
		manager.requestAd(activity, exit, null, 0, "exit");
		idle();
		shown = manager.showAd("exit", "menu");
		System.out.println("   exit: goes to mobvista; showAd " + shown + " shows '" + clickDialogAd() + "': " + exit.events);
		shown = manager.showAd("pause", null);
		System.out.println("   nothing ready: showAd " + shown + ", mobvista shows its own '" + clickDialogAd() + "'");
	}
}
