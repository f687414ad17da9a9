/*
 * Gives bound screens direct access to MusicService's fields: it reads and writes the listener
 * list, play mode, play state, queue, position, player and lyric state without copying. Calls that
 * report the current track, position or lyrics do so only when the state is not STATE_STOPPED, and
 * only then touch queue.get(position) or the player. playList stops the service before it replaces
 * the queue.
 */
package com.lq.service;

import android.os.Binder;
import android.os.Bundle;

import com.lq.entity.TrackInfo;
import com.lq.listener.PlaybackListener;
import com.lq.text.LyricListener;

import java.util.List;

/**
 * 绑定MusicService得到的接口，只在本进程的主线程上调用
 */
public class MusicBinder extends Binder {
	private final MusicService service;

	MusicBinder(MusicService service) {
		this.service = service;
	}

	/** 注册播放状态监听器，重复注册的忽略；正在播放（或暂停）时立即报告当前歌曲 */
	public void addListener(PlaybackListener listener) {
		if (!service.listeners.contains(listener)) {
			service.listeners.add(listener);
		}
		if (service.playState != MusicService.STATE_STOPPED) {
			// A new or repeated listener gets the current track at once instead of waiting for the
			// next change.
			listener.onTrackChanged(service.queue.get(service.position));
		}
	}

	public void removeListener(PlaybackListener listener) {
		service.listeners.remove(listener);
	}

	/** 播放界面离开时调用，不再通知歌词，但不停止播放 */
	public void release() {
		service.lyricListener = null;
	}

	/** 依次切换到下一种播放模式 */
	public void switchPlayMode() {
		// Cycles through 0, 1, 2, 3 and back: mode 3 gives (3 + 1) % 4 = 0.
		service.playMode = (service.playMode + 1) % 4;
		for (PlaybackListener listener : service.listeners) {
			listener.onPlayModeChanged(service.playMode);
		}
	}

	/**
	 * 当前的播放模式、播放状态、播放位置和正在播放（或暂停）的歌曲
	 */
	public Bundle getPlayingState() {
		Bundle bundle = new Bundle();
		boolean active = service.playState != MusicService.STATE_STOPPED;
		bundle.putInt("play_mode", service.playMode);
		bundle.putInt("playing_state", service.playState);
		// When stopped, the position is 0 and the track is null, and neither the player nor the
		// queue is touched.
		bundle.putInt("current_play_position", active ? service.player.getCurrentPosition() : 0);
		bundle.putParcelable("playing_music_item", active ? service.queue.get(service.position) : null);
		return bundle;
	}

	public void removeTrack(long id) {
		service.removeTrack(id);
	}

	/** 把歌曲加到播放队列之后（稍后播放） */
	public void setTrackList(List<TrackInfo> tracks) {
		// Appends without touching position or playback; getTrackList returns this same queue
		// object, so callers see these tracks and can change them.
		service.queue.addAll(tracks);
	}

	/** 停止播放并以这些歌曲作为新的播放队列，随后的PLAY动作从第一首开始播放 */
	public void playList(List<TrackInfo> tracks) {
		service.stop(false);
		service.onListChanged(tracks);
	}

	/** 跳到ms毫秒处 */
	public void seekTo(int ms) {
		if (service.playState != MusicService.STATE_STOPPED) {
			service.player.seekTo(ms);
		}
	}

	/** 设置歌词监听器，正在播放时立即报告当前歌词 */
	public void setLyricListener(LyricListener listener) {
		service.lyricListener = listener;
		if (listener != null && service.playState != MusicService.STATE_STOPPED) {
			listener.onLyricLoaded(service.lyricLines, service.lyricIndex);
		}
	}

	public List<TrackInfo> getTrackList() {
		return service.queue;
	}
}
