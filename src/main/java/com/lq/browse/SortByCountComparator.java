/*
 * Orders playlists by song count, largest first, by subtracting lhs's count from rhs's: counts 5
 * and 3 give 3 - 5 = -2, so the 5-song list comes first. The fragment field is never read.
 */
package com.lq.browse;

import com.lq.entity.PlaylistInfo;

import java.util.Comparator;

/**
 * 按歌曲数从多到少排列播放列表
 */
class SortByCountComparator implements Comparator<PlaylistInfo> {
	final PlaylistListFragment fragment;

	SortByCountComparator(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(PlaylistInfo lhs, PlaylistInfo rhs) {
		return rhs.getNumberOfSongs() - lhs.getNumberOfSongs();
	}

}
