/*
 * Lets a lyric view follow MusicService: it gets the full list once per track, then line indexes
 * into that list as playback moves.
 */
package com.lq.text;

import com.lq.entity.LyricLine;

import java.util.List;

/**
 * 歌词加载和当前歌词行变化的回调，都在主线程上调用
 */
public interface LyricListener {

	/** lyricLines为null表示没有歌词 */
	void onLyricLoaded(List<LyricLine> lyricLines, int index);

	void onLyricSentenceChanged(int index);
}
