/*
 * Formats milliseconds as minutes and seconds: 185000 gives 03:05, and minutes do not wrap, so
 * 3700000 gives 61:40.
 */
package com.lq.text;

/**
 * 把毫秒数格式化为 mm:ss
 */
public class DurationFormatter {

	public static String format(long millis) {
		return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
	}
}
