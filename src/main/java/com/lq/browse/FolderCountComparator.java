/*
 * Compares by rhs count minus lhs count. Counts 3 and 10 give 7, a positive result, so the 10-song
 * folder sorts first.
 */
package com.lq.browse;

import com.lq.entity.FolderInfo;

import java.util.Comparator;

/**
 * 按歌曲数排序，多的在前
 */
class FolderCountComparator implements Comparator<FolderInfo> {

	final FolderListFragment fragment;

	FolderCountComparator(FolderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(FolderInfo lhs, FolderInfo rhs) {
		return rhs.getCount() - lhs.getCount();
	}

}
