/*
 * Feeds a ListView from an in-memory list of FolderInfo, inflating list_item_folder rows and
 * reusing recycled ones. setData swaps the list and notifies the view, and the item id is the row
 * position, not anything from FolderInfo.
 */
package com.lq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lq.entity.FolderInfo;
import com.skyme.sharemusic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹列表的适配器：每行显示文件夹名、路径和歌曲数
 */
public class FolderListAdapter extends BaseAdapter {
	private final Context context;
	private List<FolderInfo> data = new ArrayList<FolderInfo>();

	public FolderListAdapter(Context context) {
		this.context = context;
	}

	/** null表示清空列表 */
	public void setData(List<FolderInfo> data) {
		// Kept by reference, so an in-place sort of getData reorders the rows on the next redraw.
		this.data = data == null ? new ArrayList<FolderInfo>() : data;
		notifyDataSetChanged();
	}

	/** 返回正在显示的列表本身，排序菜单就地排序它 */
	public List<FolderInfo> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because ListView adds the row itself; a row is only inflated
			// when there is none to recycle.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_folder, parent, false);
		}
		// All three texts are set on every bind so a recycled row never shows a previous folder;
		// the count is joined to the resource text with no space.
		FolderInfo folder = data.get(position);
		((TextView) convertView.findViewById(R.id.folder_name)).setText(folder.getName());
		((TextView) convertView.findViewById(R.id.folder_path)).setText(folder.getPath());
		((TextView) convertView.findViewById(R.id.folder_song_count)).setText(
				folder.getCount() + context.getString(R.string.a_piece_of_song));
		return convertView;
	}
}
