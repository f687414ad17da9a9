/*
 * Pairs a start time with a line of text and orders lines by time. compareTo uses comparisons
 * rather than subtracting, because a long difference cast to int could flip sign.
 */
package com.lq.entity;

/**
 * 一句歌词：开始时间（毫秒）和文字，按时间排序
 */
public class LyricLine implements Comparable<LyricLine> {
	private long time;
	private String text;

	public LyricLine(long time, String text) {
		this.time = time;
		this.text = text;
	}

	/** 开始时间，单位毫秒 */
	public long getTime() {
		return time;
	}

	public String getText() {
		return text;
	}

	@Override
	public int compareTo(LyricLine another) {
		return time < another.time ? -1 : (time == another.time ? 0 : 1);
	}
}
