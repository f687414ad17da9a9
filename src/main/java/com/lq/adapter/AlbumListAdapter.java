/*
 * Feeds a ListView from an in-memory list of AlbumInfo, inflating list_item_album rows and reusing
 * recycled ones. setData swaps the list and notifies the view, and the item id is simply the row
 * position.
 */
package com.lq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lq.entity.AlbumInfo;
import com.skyme.sharemusic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑列表的适配器：每行显示专辑名和歌曲数
 */
public class AlbumListAdapter extends BaseAdapter {
	private final Context context;
	private List<AlbumInfo> data = new ArrayList<AlbumInfo>();

	public AlbumListAdapter(Context context) {
		this.context = context;
	}

	/** null表示清空列表 */
	public void setData(List<AlbumInfo> data) {
		// The caller's list is kept by reference, so later changes to it show on the next redraw.
		this.data = data == null ? new ArrayList<AlbumInfo>() : data;
		notifyDataSetChanged();
	}

	public List<AlbumInfo> getData() {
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
			// attachToRoot is false so the row takes the parent's layout params without being
			// added to it; ListView adds rows itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_album, parent, false);
		}
		// The count is joined directly to the string resource, so 12 songs show "12" immediately
		// followed by that text.
		AlbumInfo album = data.get(position);
		((TextView) convertView.findViewById(R.id.album_name)).setText(album.getAlbum());
		((TextView) convertView.findViewById(R.id.album_song_count)).setText(
				album.getNumberOfSongs() + context.getString(R.string.a_piece_of_song));
		return convertView;
	}
}
