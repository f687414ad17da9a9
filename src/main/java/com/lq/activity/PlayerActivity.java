/*
 * Player screen that shows the current track's title, times, progress and lyrics, and hosts the
 * playback controls. Each control and callback is a small package-private class that holds this
 * activity and uses its package-private fields. onStart binds MusicService through
 * PlayerServiceConnection. onStop unbinds it, removes playerStateListener and releases the binder.
 * Service events arrive through PlayerStateListener and LyricUpdateListener, and delayed list work
 * goes through PlayerHandler. Listeners need the views, so onCreate calls initViews, initListeners
 * and initAds in that order.
 */
package com.lq.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.lq.adapter.LyricAdapter;
import com.lq.entity.TrackInfo;
import com.lq.listener.PlaybackListener;
import com.lq.service.MusicBinder;
import com.lq.service.MusicService;
import com.lq.text.DurationFormatter;
import com.lq.text.LyricListener;
import com.skyme.sharemusic.R;

public class PlayerActivity extends FragmentActivity {

	public static final String TAG = PlayerActivity.class.getSimpleName();
	/**
	 * Built in initListeners and shared by onTouchEvent and the lyric list's touch listener, so a
	 * fling over either one is detected.
	 */
	GestureDetector gestureDetector = null;

	ImageButton playButton = null;
	TextView currentTimeView = null;
	TextView totalTimeView = null;
	TextView titleView = null;
	TextView emptyLyricView = null;
	SeekBar progressBar = null;
	/**
	 * Null until the service binds and again after onStop, so users such as PlayModeClickListener
	 * check it first.
	 */
	MusicBinder musicService = null;

	LyricAdapter lyricAdapter = null;
	private ImageButton backButton = null;
	private ImageButton playModeButton = null;
	private ImageButton prevButton = null;
	private ImageButton nextButton = null;
	private ImageButton moreButton = null;
	private ImageButton playListButton = null;
	PopupMenu moreMenu = null;
	ListView lyricList = null;

	/**
	 * Set by restoreState and by PlayerStateListener events; PlayButtonListener reads it to choose
	 * between PAUSE and PLAY.
	 */
	boolean isPlaying = false;// 记录播放的状态
	TrackInfo currentTrack = null;
	/**
	 * Handles message 1, which LyricUpdateListener posts after lyrics load.
	 */
	PlayerHandler handler = new PlayerHandler(this); 

	private ServiceConnection serviceConnection = new PlayerServiceConnection(this);
	PlaybackListener playerStateListener = new PlayerStateListener(this);
	LyricListener lyricUpdateListener = new LyricUpdateListener(this);
	AdView adView = null;// 广告组件，实现提示的作用

	/**
	 * 设置播放模式的图标
	 */
	void setPlayModeIcon(int playMode) {
		// Modes 0 to 3 select the repeat-single, repeat, sequential and shuffle icons; any other
		// value leaves the current icon.
		switch (playMode) {
		case 0:
			playModeButton
					.setImageResource(R.drawable.button_playmode_repeat_single);
			break;
		case 1:
			playModeButton.setImageResource(R.drawable.button_playmode_repeat);
			break;
		case 2:
			playModeButton
					.setImageResource(R.drawable.button_playmode_sequential);
			break;
		case 3:
			playModeButton.setImageResource(R.drawable.button_playmode_shuffle);
			break;
		default:
			break;
		}

	}

	/**
	 * 恢复未完成播放的音乐状态
	 */
	void restoreState(Bundle bundle) {
		// Keys are read without checks, and missing ints give 0, which means a non-playing state
		// and the repeat-single icon.
		int playMode = bundle.getInt("play_mode");
		int playerState = bundle.getInt("playing_state");
		int playerPosition = bundle.getInt("current_play_position", 0);
		TrackInfo track = bundle
				.getParcelable("playing_music_item");
		// States 1 and 2 both count as playing, e.g. 2 shows the pause icon; any other value shows
		// the play icon.
		if (playerState == 2
				|| playerState == 1) {
			isPlaying = true;
			playButton.setImageResource(R.drawable.button_pause);

		} else {
			isPlaying = false;
			playButton.setImageResource(R.drawable.button_play);
		}
		// A null track clears currentTrack but leaves the labels and progress as they were.
		currentTrack = track;
		if (track != null) {
			totalTimeView.setText(DurationFormatter.format(track.getDuration()));
			titleView.setText(track.getTitle());
			currentTimeView.setText(DurationFormatter.format(playerPosition));
			// Multiplies before dividing so integer math keeps precision: position 30000, max 100
			// and duration 120000 give 25, while dividing first would give 0. A track of unknown
			// length (duration 0) keeps the progress where it is.
			if (track.getDuration() > 0)
				progressBar.setProgress(playerPosition * progressBar.getMax()
					/ (int) track.getDuration());
		}
		setPlayModeIcon(playMode);
	}

	/**
	 * 完成广告的初始化
	 */
	private void initAds() {
		adView = (AdView) findViewById(R.id.adView);
		// Once loaded, the ad is shown or hidden by PlayerHandler depending on whether lyrics
		// exist.
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * 为各个组件注册监听器
	 */
	private void initListeners() {
		// A right fling over the lyric list or the activity itself goes to this detector and
		// returns to the main screen.
		gestureDetector = new GestureDetector(new PlayerFlingListener(this));
		PlayerTouchListener lyricTouch = new PlayerTouchListener(this);
		lyricList.setOnTouchListener(lyricTouch);

		lyricAdapter = new LyricAdapter(this);
		lyricList.setAdapter(lyricAdapter);
		// The empty view shows whenever the adapter reports no items.
		lyricList.setEmptyView(emptyLyricView);
		Animation animation = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		lyricList.startAnimation(animation);
		// Both times read zero until a track is restored or reported.
		currentTimeView.setText(DurationFormatter.format(0L));
		totalTimeView.setText(DurationFormatter.format(0L));
		backButton.setOnClickListener(new BackClickListener(this));
		playModeButton.setOnClickListener(new PlayModeClickListener(this));
		prevButton.setOnClickListener(new PreviousClickListener(this));
		playButton.setOnClickListener(new PlayButtonListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		progressBar.setOnSeekBarChangeListener(new ProgressChangeListener(this));
		playListButton.setOnClickListener(new PlayQueueOpenListener(this));
		moreButton.setOnClickListener(new PopupMenuShowListener(this));
		// moreMenu is created in initViews, so initViews must run before this.
		moreMenu.setOnMenuItemClickListener(new PlayerMenuItemListener(this));
	}

	private void initViews() {
		setContentView(R.layout.layout_musicplay);

		backButton = (ImageButton) findViewById(R.id.play_button_back);
		moreButton = (ImageButton) findViewById(R.id.play_more_functions);
		playListButton = (ImageButton) findViewById(R.id.play_list);
		playModeButton = (ImageButton) findViewById(R.id.play_mode);
		nextButton = (ImageButton) findViewById(R.id.play_playnext);
		prevButton = (ImageButton) findViewById(R.id.play_playprevious);
		playButton = (ImageButton) findViewById(R.id.play_playbutton);
		progressBar = (SeekBar) findViewById(R.id.play_progress);
		currentTimeView = (TextView) findViewById(R.id.play_current_time);
		totalTimeView = (TextView) findViewById(R.id.play_song_total_time);
		titleView = (TextView) findViewById(R.id.play_song_title);
		lyricList = (ListView) findViewById(R.id.lyricshow);
		emptyLyricView = (TextView) findViewById(R.id.lyric_empty);

		// The popup is anchored to the more button and filled from the player's track-operations
		// menu.
		moreMenu = new PopupMenu(this, moreButton);
		moreMenu.getMenuInflater().inflate(R.menu.track_operations_in_player,
				moreMenu.getMenu());
	}

	/**
	 * Starts the main content screen with a push-right transition and finishes this one; the back
	 * button, right flings and onBackPressed all use it.
	 */
	final void goToMainContent() {
		Intent intent = new Intent(this,
				MainContentActivity.class);
		startActivity(intent);
		// overridePendingTransition must follow startActivity to apply to this switch.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		// The fragment back stack is popped first, and only when nothing was popped does back
		// leave for the main screen.
		if (!getSupportFragmentManager().popBackStackImmediate()) {
			goToMainContent();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initListeners();
		initAds();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume calls are paired across onPause and onResume.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	/**
	 * 绑定音乐服务以及开启谷歌在线统计
	 */
	@Override
	public void onStart() {
		Log.i(TAG, "onStart");
		super.onStart();
		// 启动并绑定播放服务
		Intent intent = new Intent(this, MusicService.class);
		// BIND_AUTO_CREATE creates the service if needed; musicService is filled in later by the
		// connection callback, not here.
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}

	/**
	 * 解绑音乐服务以及停止谷歌在线统计
	 */
	@Override
	public void onStop() {
		Log.i(TAG, "onStop");
		super.onStop();
		// The listener is removed and the binder released only if the connection had delivered
		// one. The field is then set to null, so later clicks find no service.
		unbindService(serviceConnection);
		if (musicService != null) {
			musicService.removeListener(playerStateListener);
			musicService.release();
			musicService = null;
		}
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
	}

	/* 设置滑动切换 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each touch event goes to the fling detector, and its result tells whether the event was
		// handled.
		return gestureDetector.onTouchEvent(event);
	}

}
