/*
 * Plays a queue of tracks with one MediaPlayer in a service that is both started and bound.
 * onStartCommand maps the four action strings to play, resume, pause or a step through the queue,
 * and track completion moves on through stepPosition and moveTo. play, resume, pause and stop
 * share playState, position and the player, and each of them tells every PlaybackListener. While a
 * track plays, ProgressTask reposts itself on handler, so every path that leaves the playing state
 * removes it first. Each new track also loads its .lrc lyrics into lyricLines, and ProgressTask
 * follows the current line.
 */
package com.lq.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lq.entity.LyricLine;
import com.lq.entity.TrackInfo;
import com.lq.listener.PlaybackListener;
import com.lq.text.LyricListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 播放服务：用MediaPlayer播放队列中的歌曲，接收PLAY/PAUSE/PREVIOUS/NEXT动作，
 * 所有回调都在主线程上进行。
 */
public class MusicService extends Service implements ListCallback {
	public static final String TAG = MusicService.class.getSimpleName();
	private static final String ACTION_PLAY = "com.qmobi.musicplayer.action.PLAY";
	private static final String ACTION_PAUSE = "com.qmobi.musicplayer.action.PAUSE";
	private static final String ACTION_PREVIOUS = "com.qmobi.musicplayer.action.PREVIOUS";
	private static final String ACTION_NEXT = "com.qmobi.musicplayer.action.NEXT";
	/** 播放状态：0停止，1播放，3暂停（播放界面把1和2都当作播放） */
	static final int STATE_STOPPED = 0, STATE_PLAYING = 1, STATE_PAUSED = 3;
	/** 进度回调的间隔，单位毫秒 */
	static final int PROGRESS_INTERVAL = 500;
	/**
	 * Matches one time tag such as [01:02.5]: group 1 is minutes, group 2 is seconds and the
	 * optional group 3 holds the fraction digits.
	 */
	private static final Pattern TIME_TAG = Pattern
			.compile("\\[(\\d+):(\\d+)(?:\\.(\\d+))?\\]");

	/**
	 * Changes only in play, resume, pause and stop; onStartCommand and removeTrack read it to
	 * choose what to do.
	 */
	int playState = STATE_STOPPED;
	/** 0单曲循环，1列表循环，2顺序播放，3随机播放 */
	int playMode = 1;
	/**
	 * onListChanged replaces the whole list rather than sharing one; position indexes it, and
	 * removeTrack keeps position in range.
	 */
	List<TrackInfo> queue = new ArrayList<TrackInfo>();
	int position = 0;
	MediaPlayer player = null;
	final List<PlaybackListener> listeners = new ArrayList<PlaybackListener>();
	LyricListener lyricListener = null;
	List<LyricLine> lyricLines = null;
	int lyricIndex = 0;
	/** SdCardReceiver在存储卡拔出后以null清空播放队列 */
	ListCallback listCallback = this;
	private final Random random = new Random();

	private final MusicBinder binder = new MusicBinder(this);
	private final SdCardReceiver sdCardReceiver = new SdCardReceiver(this);
	/**
	 * A Handler built without arguments binds to the looper of the thread that creates the
	 * service, which is the main thread, so progress and lyric callbacks arrive there.
	 */
	final Handler handler = new Handler();
	private final Runnable progressTask = new ProgressTask(this);

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		// Media broadcasts carry a file: data URI, and a filter without a scheme would not match
		// them, so the receiver would never hear of an eject or a mount.
		filter.addDataScheme("file");
		registerReceiver(sdCardReceiver, filter);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY lets the system restart the service with a null intent; that case falls
		// through every branch.
		String action = intent != null ? intent.getAction() : null;
		if (ACTION_PLAY.equals(action)) {
			if (playState == STATE_PAUSED) {
				resume();
			} else if (playState == STATE_STOPPED && !queue.isEmpty()) {
				play(position);
			}
		} else if (ACTION_PAUSE.equals(action) && playState == STATE_PLAYING) {
			pause();
		} else if (ACTION_NEXT.equals(action) || ACTION_PREVIOUS.equals(action)) {
			// Manual skips pass completed=false, so even in single-loop mode NEXT and PREVIOUS
			// move to another track; a -1 result stops playback.
			moveTo(stepPosition(ACTION_NEXT.equals(action) ? 1 : -1, false));
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(sdCardReceiver);
		// stop(true) releases the player and sets it to null, so a later play would build a new
		// one.
		stop(true);
		super.onDestroy();
	}

	/**
	 * 按播放模式求下一首（step为1）或上一首（step为-1）的位置，-1表示停止。
	 * completed为true表示当前歌曲播放完毕，此时单曲循环重复当前歌曲。
	 */
	int stepPosition(int step, boolean completed) {
		int size = queue.size();
		if (size == 0) {
			return -1;
		}
		switch (playMode) {
		case 0:
			if (completed) {
				return position;
			}
			// Example: with size 5, position 0 and step -1 this gives (0 - 1 + 5) % 5 = 4, the
			// last track; adding size keeps the dividend non-negative.
			return (position + step + size) % size;
		case 1:
			return (position + step + size) % size;
		case 2:
			// 顺序播放：最后一首之后停止，第一首之前仍是第一首
			return position + step < size ? Math.max(position + step, 0) : -1;
		default:
			// Random mode ignores step and may pick the current track again.
			return random.nextInt(size);
		}
	}

	void moveTo(int index) {
		if (index < 0) {
			stop(false);
		} else {
			play(index);
		}
	}

	/** 播放队列中index位置的歌曲 */
	void play(int index) {
		if (player == null) {
			player = new MediaPlayer();
			player.setOnCompletionListener(new TrackCompletionListener(this));
		}
		// Drops any pending tick of the previous track, so only one ProgressTask chain runs after
		// the post below.
		handler.removeCallbacks(progressTask);
		position = index;
		TrackInfo track = queue.get(index);
		try {
			// reset returns the reused player to the idle state that setDataSource needs; prepare
			// blocks until the file is ready.
			player.reset();
			player.setDataSource(track.getPath());
			player.prepare();
		} catch (IOException e) {
			Log.e(TAG, "cannot play " + track.getPath(), e);
			// A failed prepare keeps the reset player, reports stopped to listeners and leaves
			// position on the failed index.
			stop(false);
			return;
		}
		player.start();
		playState = STATE_PLAYING;
		for (PlaybackListener listener : listeners) {
			listener.onTrackChanged(track);
			listener.onPlaybackStarted();
		}
		// Lyrics load after listeners hear of the new track and before the first tick, so that
		// tick compares against index 0.
		loadLyric(track);
		handler.post(progressTask);
	}

	/**
	 * Continues the player from where pause left it; onStartCommand calls this only in the paused
	 * state.
	 */
	void resume() {
		player.start();
		playState = STATE_PLAYING;
		for (PlaybackListener listener : listeners) {
			listener.onPlaybackStarted();
		}
		handler.post(progressTask);
	}

	void pause() {
		handler.removeCallbacks(progressTask);
		player.pause();
		playState = STATE_PAUSED;
		for (PlaybackListener listener : listeners) {
			listener.onPlaybackPaused();
		}
	}

	/**
	 * 停止播放，release为true时同时释放MediaPlayer（存储卡拔出、服务销毁）
	 */
	void stop(boolean release) {
		handler.removeCallbacks(progressTask);
		if (player != null) {
			player.reset();
			if (release) {
				player.release();
				player = null;
			}
		}
		playState = STATE_STOPPED;
		lyricLines = null;
		for (PlaybackListener listener : listeners) {
			listener.onPlaybackStopped();
		}
	}

	@Override
	public void onListChanged(List<TrackInfo> tracks) {
		// The copy keeps later changes to the caller's list out of the queue, and null gives an
		// empty queue; playback is not stopped here and position goes back to the start.
		queue = tracks == null ? new ArrayList<TrackInfo>()
				: new ArrayList<TrackInfo>(tracks);
		position = 0;
	}

	/** 从队列中去掉一首歌，正在播放的歌被去掉时停止播放 */
	void removeTrack(long id) {
		int index = findPosition(queue, id);
		if (index < 0) {
			return;
		}
		queue.remove(index);
		// Example: in queue A, B, C with position 2 on C, removing A at index 0 shifts C to index
		// 1, so position becomes 1.
		if (index < position) {
			position--;
		} else if (index == position) {
			if (playState != STATE_STOPPED) {
				stop(false);
			}
			// Removing the last track while it is current wraps position to 0; position also stays
			// 0 when the queue empties.
			if (position >= queue.size()) {
				position = 0;
			}
		}
	}

	/**
	 * 在歌曲所在目录或设置中选定的歌词目录中找同名的.lrc文件，没有歌词时报告空列表
	 */
	void loadLyric(TrackInfo track) {
		File file = new File(track.getPath());
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// Only the last extension is replaced: song.v1.mp3 gives song.v1.lrc. A name whose only
		// dot is the first character keeps that dot, so .mp3 gives .mp3.lrc.
		name = (dot > 0 ? name.substring(0, dot) : name) + ".lrc";
		File lyricFile = new File(file.getParentFile(), name);
		String folder = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("key_lyric_folder", null);
		// The folder from preferences is tried only when no .lrc file sits beside the track.
		if (!lyricFile.exists() && folder != null) {
			lyricFile = new File(folder, name);
		}
		// parseLyric never returns null, so listeners get an empty list when no file is found.
		lyricLines = parseLyric(lyricFile);
		lyricIndex = 0;
		if (lyricListener != null) {
			lyricListener.onLyricLoaded(lyricLines, lyricIndex);
		}
	}

	/**
	 * 解析[mm:ss.xx]形式的歌词，一行可以有多个时间标签，结果按时间排序；文件不可读时为空列表
	 */
	static List<LyricLine> parseLyric(File file) {
		List<LyricLine> lines = new ArrayList<LyricLine>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(file), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				List<Long> times = new ArrayList<Long>();
				Matcher matcher = TIME_TAG.matcher(line);
				int end = 0;
				// Tags count only while they follow one another from the start of the line.
				// [00:12][00:30]text gives two lines with the same text, and a tag further into
				// the text stays part of the text.
				while (matcher.find(end) && matcher.start() == end) {
					String fraction = matcher.group(3) == null ? "" : matcher.group(3);
					// The fraction digits are padded or cut to three and read as milliseconds:
					// [01:02.5] gives 60000 + 2000 + 500 = 62500, .45 gives 450 and .1234 gives
					// 123.
					times.add(Long.parseLong(matcher.group(1)) * 60000
							+ Long.parseLong(matcher.group(2)) * 1000
							+ Long.parseLong((fraction + "000").substring(0, 3)));
					end = matcher.end();
				}
				// A line without a leading time tag adds nothing, so tags that the pattern does
				// not match, such as [ti:...], are dropped.
				for (long time : times) {
					lines.add(new LyricLine(time, line.substring(end).trim()));
				}
			}
			reader.close();
		} catch (IOException e) {
			// A missing file or a read error ends parsing with whatever lines were already read.
			Log.i(TAG, "no lyric: " + file);
		}
		Collections.sort(lines);
		return lines;
	}

	/** 播放到position毫秒时的歌词句子：开始时间不晚于它的最后一句，之前为0 */
	static int findLyricIndex(List<LyricLine> lines, int position) {
		int index = 0;
		// The loop stops at the first line later than position and depends on the sorted order.
		// Times 0, 5000 and 9000 with position 6000 give 1; a null or empty list gives 0.
		for (int i = 0; lines != null && i < lines.size()
				&& lines.get(i).getTime() <= position; i++) {
			index = i;
		}
		return index;
	}

	/**
	 * 找到列表中该id的歌曲的位置，没有时返回-1
	 */
	public static int findPosition(List<TrackInfo> tracks, long id) {
		// When ids repeat, the first match is returned.
		for (int i = 0; i < tracks.size(); i++) {
			if (tracks.get(i).getId() == id) {
				return i;
			}
		}
		return -1;
	}
}
