/*
 * Writes events and durations to the debug log. startTiming stores an elapsedRealtime start under
 * the key category/name/label in one static map, and endTiming removes that key and logs the
 * difference, so each start pairs with at most one end.
 */
package com.lanmelia.sdk.common.stats;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;

/**
 * 记录事件和耗时，按 (category, name, label) 区分。从不抛出异常：未开始的计时在结束时被忽略。
 */
public final class StatsTracker {
	private static final String TAG = "Stats";
	private static HashMap<String, Long> timings = new HashMap<String, Long>();

	public static void logEvent(String category, String action, String label, String value) {
		Log.d(TAG, category + "/" + action + "/" + label + " = " + value);
	}

	public static void startTiming(String category, String name, String label) {
		// A second start with the same key overwrites the first; elapsedRealtime ignores
		// wall-clock changes, so a start at 1000 and an end at 1250 log 250 ms.
		timings.put(category + "/" + name + "/" + label, SystemClock.elapsedRealtime());
	}

	public static void endTiming(String category, String name, String label) {
		Long start = timings.remove(category + "/" + name + "/" + label);
		if (start != null)
			Log.d(TAG, category + "/" + name + "/" + label + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
	}
}
