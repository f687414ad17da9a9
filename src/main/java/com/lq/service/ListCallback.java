/*
 * Lets the whole queue be replaced in one call; MusicBinder.playList calls onListChanged on the
 * service with its list.
 */
package com.lq.service;

import com.lq.entity.TrackInfo;

import java.util.List;

/**
 * 播放队列换成给出的歌曲，null表示清空队列
 */
interface ListCallback {
	void onListChanged(List<TrackInfo> tracks);
}
