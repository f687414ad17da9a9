/*
 * Orders playlists by name ignoring case, so "Jazz" sorts before "rock" and "Rock" equals "rock".
 * The fragment field is never read.
 */
package com.lq.browse;

import com.lq.entity.PlaylistInfo;

import java.util.Comparator;

/**
 * 按名称排列播放列表（不区分大小写）
 */
class SortByNameComparator implements Comparator<PlaylistInfo> {
	final PlaylistListFragment fragment;

	SortByNameComparator(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(PlaylistInfo lhs, PlaylistInfo rhs) {
		return lhs.getName().compareToIgnoreCase(rhs.getName());
	}

}
