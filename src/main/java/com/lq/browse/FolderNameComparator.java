/*
 * Compares names ignoring case, so "Rock" and "rock" tie. A stable sort such as Collections.sort
 * keeps tied folders in their existing order.
 */
package com.lq.browse;

import com.lq.entity.FolderInfo;

import java.util.Comparator;

/**
 * 按文件夹名排序，不区分大小写
 */
class FolderNameComparator implements Comparator<FolderInfo> {

	final FolderListFragment fragment;

	FolderNameComparator(FolderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(FolderInfo lhs, FolderInfo rhs) {
		return lhs.getName().compareToIgnoreCase(rhs.getName());
	}

}
