/*
 * Shows lyric lines as single TextViews, colouring the row at currentIndex with lyric_current and
 * every other row with lyric_normal. Neither setter calls notifyDataSetChanged, so the owner must
 * call it after changing the lyrics or the index.
 */
package com.lq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lq.entity.LyricLine;
import com.skyme.sharemusic.R;

import java.util.List;

/**
 * 歌词列表，高亮当前句子
 */
public class LyricAdapter extends BaseAdapter {
	private final Context context;
	private List<LyricLine> lyrics = null;
	/**
	 * Starts at 0, so the first line is highlighted until an index is set.
	 */
	private int currentIndex = 0;

	public LyricAdapter(Context context) {
		this.context = context;
	}

	/** null表示没有歌词 */
	public void setLyrics(List<LyricLine> lyrics) {
		this.lyrics = lyrics;
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
	}

	@Override
	public int getCount() {
		return lyrics == null ? 0 : lyrics.size();
	}

	@Override
	public Object getItem(int position) {
		// With null lyrics getCount is 0, so the list never asks for an item.
		return lyrics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.list_item_lyric, parent, false));
		view.setText(lyrics.get(position).getText());
		// Set on every bind because a recycled row still carries the colour of the line it showed
		// before.
		view.setTextColor(context.getResources().getColor(
				position == currentIndex ? R.color.lyric_current : R.color.lyric_normal));
		return view;
	}
}
