/*
 * Feeds playlist rows to a ListView. Each row shows name, song count and a menu button whose
 * visibility follows showMenu on every bind; setItems and setShowMenu both notify the view so rows
 * redraw at once.
 */
package com.lq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lq.entity.PlaylistInfo;
import com.skyme.sharemusic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表的适配器：每行显示列表名、歌曲数和一个菜单按钮
 */
public class PlaylistAdapter extends BaseAdapter {
	private final Context context;
	private List<PlaylistInfo> items = new ArrayList<PlaylistInfo>();
	/**
	 * True by default, so rows show the menu button until setShowMenu(false).
	 */
	private boolean showMenu = true;

	public PlaylistAdapter(Context context) {
		this.context = context;
	}

	/** 是否显示每行的菜单按钮，按钮打开列表注册的上下文菜单 */
	public void setShowMenu(boolean showMenu) {
		this.showMenu = showMenu;
		notifyDataSetChanged();
	}

	/** null表示清空列表 */
	public void setItems(List<PlaylistInfo> items) {
		// Kept by reference, so getItems and getPlaylistAt see exactly what the rows show.
		this.items = items == null ? new ArrayList<PlaylistInfo>() : items;
		notifyDataSetChanged();
	}

	/** 返回正在显示的列表本身，排序菜单就地排序它 */
	public List<PlaylistInfo> getItems() {
		return items;
	}

	public PlaylistInfo getPlaylistAt(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_playlist, parent, false);
			// Attached only when a row is inflated; it holds the parent list rather than a
			// position, so a recycled row reuses it unchanged.
			convertView.findViewById(R.id.playlist_menu).setOnClickListener(new PlaylistMenuClickListener(parent));
		}
		PlaylistInfo playlist = items.get(position);
		((TextView) convertView.findViewById(R.id.playlist_name)).setText(playlist.getName());
		((TextView) convertView.findViewById(R.id.playlist_song_count)).setText(
				playlist.getNumberOfSongs() + context.getString(R.string.a_piece_of_song));
		// Set on each bind because a recycled row keeps whatever visibility it had before.
		convertView.findViewById(R.id.playlist_menu).setVisibility(showMenu ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
