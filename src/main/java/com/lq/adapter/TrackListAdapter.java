/*
 * Backs a track ListView with its own copy of the tracks and two pieces of row state: the playing
 * index and a checked array kept the same length as tracks. Every setter calls
 * notifyDataSetChanged, so the list redraws after each change. getView reads all of this state for
 * every row it binds. getCheckedIds and getCheckedPaths both go through getCheckedTracks, so their
 * results follow list order.
 */
package com.lq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lq.entity.TrackInfo;
import com.skyme.sharemusic.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 歌曲列表的Adapter，标记正在播放的一行；可选多选模式（每行一个复选框）
 */
public class TrackListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	private ArrayList<TrackInfo> tracks = new ArrayList<TrackInfo>();

	/** 正在播放的行，-1表示没有 */
	private int playingPosition = -1;

	private boolean selectable = false;

	/** 与tracks一一对应的选中状态 */
	private boolean[] checked = new boolean[0];

	public TrackListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/** 换上新的歌曲列表（null为空列表），清除选中状态 */
	public void setTracks(List<TrackInfo> tracks) {
		this.tracks = tracks == null ? new ArrayList<TrackInfo>() : new ArrayList<TrackInfo>(tracks);
		// Resizing here keeps checked parallel to tracks. A fresh array starts all false, so
		// earlier selections never carry over to a new list.
		checked = new boolean[this.tracks.size()];
		notifyDataSetChanged();
	}

	public ArrayList<TrackInfo> getTracks() {
		// Returns the internal list itself, so changing its size here would leave checked out of
		// step.
		return tracks;
	}

	public void setPlayingPosition(int position) {
		playingPosition = position;
		notifyDataSetChanged();
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
		notifyDataSetChanged();
	}

	public void toggleSelection(int position) {
		// position must be in 0..getCount()-1, or the array access throws.
		checked[position] = !checked[position];
		notifyDataSetChanged();
	}

	public void selectAll(boolean select) {
		Arrays.fill(checked, select);
		notifyDataSetChanged();
	}

	public long[] getCheckedIds() {
		List<TrackInfo> list = getCheckedTracks();
		long[] ids = new long[list.size()];
		// Example: checked {true, false, true} yields the ids of tracks 0 and 2, in that order.
		for (int i = 0; i < ids.length; i++) {
			ids[i] = list.get(i).getId();
		}
		return ids;
	}

	public String[] getCheckedPaths() {
		List<TrackInfo> list = getCheckedTracks();
		String[] paths = new String[list.size()];
		for (int i = 0; i < paths.length; i++) {
			paths[i] = list.get(i).getPath();
		}
		return paths;
	}

	private List<TrackInfo> getCheckedTracks() {
		List<TrackInfo> list = new ArrayList<TrackInfo>();
		for (int i = 0; i < checked.length; i++) {
			if (checked[i]) {
				list.add(tracks.get(i));
			}
		}
		return list;
	}

	@Override
	public int getCount() {
		return tracks.size();
	}

	@Override
	public TrackInfo getItem(int position) {
		return tracks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return tracks.get(position).getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Rows are inflated only when there is no view to reuse. A reused row still shows its
			// previous track, so every field below is set each time.
			view = inflater.inflate(R.layout.list_item_track, parent, false);
		}
		TrackInfo track = tracks.get(position);
		((TextView) view.findViewById(R.id.track_title)).setText(track.getTitle());
		((TextView) view.findViewById(R.id.track_artist)).setText(track.getArtist());
		// INVISIBLE keeps the marker's space in the row, while the hidden checkbox uses GONE and
		// gives up its space.
		view.findViewById(R.id.track_playing).setVisibility(
				position == playingPosition ? View.VISIBLE : View.INVISIBLE);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.track_check);
		checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
		checkBox.setChecked(checked[position]);
		return view;
	}
}
