/*
 * Lists the music service's play queue and marks the track playing. The binding is made in onStart
 * and dropped in onStop, which also removes the playback listener and clears musicService;
 * initData and updateQueue read musicService, so they only work while it is set.
 */
package com.lq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.widget.ListView;

import com.lq.adapter.TrackListAdapter;
import com.lq.entity.TrackInfo;
import com.lq.listener.PlaybackListener;
import com.lq.service.MusicBinder;
import com.lq.service.MusicService;
import com.skyme.sharemusic.R;

/**
 * 播放队列：列出播放服务的队列并标记正在播放的歌曲。从onStart到onStop绑定MusicService。
 */
public class PlayQueueActivity extends Activity {

	static final String TAG = PlayQueueActivity.class.getSimpleName();
	MusicBinder musicService = null;
	PlaybackListener playQueueListener = new PlayQueueListener(this);
	TrackListAdapter queueAdapter = null;
	private ServiceConnection serviceConnection = new PlayQueueServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_playqueue);
		queueAdapter = new TrackListAdapter(this);
		((ListView) findViewById(R.id.play_queue_list)).setAdapter(queueAdapter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		bindService(new Intent(this, MusicService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unbindService(serviceConnection);
		// musicService stays null until the connection delivers the binder, so a stop before then
		// has no listener to remove.
		if (musicService != null) {
			musicService.removeListener(playQueueListener);
			musicService = null;
		}
	}

	/** 从播放服务取出播放队列 */
	void initData() {
		queueAdapter.setTracks(musicService.getTrackList());
	}

	/** 标记正在播放的歌曲，没有时为-1 */
	void updateQueue() {
		// The playing track comes from the service's state bundle under playing_music_item, and
		// its id is looked up in the adapter's own copy of the queue.
		TrackInfo track = musicService.getPlayingState()
				.getParcelable("playing_music_item");
		queueAdapter.setPlayingPosition(track == null ? -1 : MusicService
				.findPosition(queueAdapter.getTracks(), track.getId()));
	}
}
