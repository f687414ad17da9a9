/*
 * Re-sorts the folder list in place when a popup sort entry is chosen, by song count or by name,
 * then redraws the rows.
 */
package com.lq.browse;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.skyme.sharemusic.R;

import java.util.Collections;

/**
 * 点击标题栏右侧那个“更多”按钮所刷出的菜单上的一些子项的点击事件
 * 
 */
class SortMenuItemClickListener implements
		PopupMenu.OnMenuItemClickListener {
	
	final FolderListFragment fragment;

	SortMenuItemClickListener(FolderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.sort_by_folder_music_count:
			// Sorts the adapter's own list, so the rows and later tap positions follow the new
			// order. This needs loaded data.
			Collections.sort(fragment.adapter.getData(), 
					fragment.countComparator);
			fragment.adapter.notifyDataSetChanged();
			break;
		case R.id.sort_by_folder_name:
			Collections.sort(fragment.adapter.getData(), 
					fragment.nameComparator);
			fragment.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		// Returns true for every item, unknown ids included, so the click always counts as
		// handled.
		return true;
	}
}
