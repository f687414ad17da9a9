/*
 * Feeds a ListView from an in-memory list of ArtistInfo, inflating list_item_artist rows and
 * reusing recycled ones. setData swaps the list and notifies the view, and the item id is the row
 * position.
 */
package com.lq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lq.entity.ArtistInfo;
import com.skyme.sharemusic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌手列表的适配器：每行显示歌手名和歌曲数
 */
public class MusicListAdapter extends BaseAdapter {
	private final Context context;
	private List<ArtistInfo> data = new ArrayList<ArtistInfo>();

	public MusicListAdapter(Context context) {
		this.context = context;
	}

	/** null表示清空列表 */
	public void setData(List<ArtistInfo> data) {
		// The caller's list is kept by reference, so changes to it show after the next redraw.
		this.data = data == null ? new ArrayList<ArtistInfo>() : data;
		notifyDataSetChanged();
	}

	public List<ArtistInfo> getData() {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_artist, parent, false);
		}
		// Name and count are set on every bind so a recycled row shows the current artist; the
		// count is joined to the resource text with no space.
		ArtistInfo artist = data.get(position);
		((TextView) convertView.findViewById(R.id.artist_name)).setText(artist.getArtist());
		((TextView) convertView.findViewById(R.id.artist_track_count)).setText(
				artist.getNumberOfTracks() + context.getString(R.string.a_piece_of_song));
		return convertView;
	}
}
