/*
 * Shows the tracks passed in the intent as a selectable list and acts on the checked ones. Delete
 * goes through a confirmation dialog and add-to opens a playlist picker; when an action completes,
 * a local broadcast on broadcastAction closes the screen after delayMillis.
 * ACTION_PLAYLIST_CHANGED and ACTION_REFRESH_LIST copy broadcastAction when the class initialises,
 * so all three are the same string and any of them triggers the close. The receiver and the
 * MusicService binding are taken in onCreate and released in onDestroy.
 */
package com.lq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lq.adapter.TrackListAdapter;
import com.lq.browse.AddToPlaylistDialogFragment;
import com.lq.browse.ConfirmDialogFragment;
import com.lq.entity.TrackInfo;
import com.lq.service.MusicBinder;
import com.lq.service.MusicService;
import com.skyme.sharemusic.R;

/**
 * 批量编辑歌曲：多选后删除（从播放列表打开时只移除）或添加到播放列表，成功后延时关闭
 */
public class MutipleEditActivity extends FragmentActivity implements View.OnClickListener {
	static final String TAG = MutipleEditActivity.class.getSimpleName();
	/** 退出广播，MutipleEditReceiver收到后延时关闭本界面 */
	static String broadcastAction = MutipleEditActivity.class.getName() + ".EXIT";
	/** 添加到播放列表成功后发出；编辑已完成，所以就是退出广播 */
	public static String ACTION_PLAYLIST_CHANGED = broadcastAction;
	/** 新建播放列表并加入歌曲后发出；同上 */
	public static String ACTION_REFRESH_LIST = broadcastAction;

	/** 打开本界面的列表（"parent"），4为播放列表 */
	int mode = 0;
	/**
	 * Stays -1 when the intent carries no playlist_id.
	 */
	int playlistId = -1;
	TrackListAdapter trackAdapter = null;
	FinishHandler finishHandler = new FinishHandler(this);
	/** 操作成功后关闭前的延时 */
	long delayMillis = 1000;
	TextView selectedCountView = null;
	MusicBinder musicService = null;
	private BroadcastReceiver exitReceiver = new MutipleEditReceiver(this);
	private ServiceConnection serviceConnection = new MutipleEditServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mutiple_edit);
		// getExtras returns null when the intent has none, and the next line would then throw, so
		// callers must always pass extras.
		Bundle extras = getIntent().getExtras();
		// getInt gives 0 when parent is absent.
		mode = extras.getInt("parent");
		playlistId = extras.getInt("playlist_id", -1);
		((TextView) findViewById(R.id.multi_edit_title)).setText(extras.getString("title"));
		selectedCountView = (TextView) findViewById(R.id.multi_edit_count);
		trackAdapter = new TrackListAdapter(this);
		trackAdapter.setSelectable(true);
		trackAdapter.setTracks(extras.<TrackInfo> getParcelableArrayList("data_list"));
		ListView listView = (ListView) findViewById(R.id.multi_edit_list);
		listView.setAdapter(trackAdapter);
		// Scrolls to the row the caller was showing, so the edit list opens where the source list
		// was.
		listView.setSelection(extras.getInt("first_visible_position"));
		listView.setOnItemClickListener(new MutipleEditItemClickListener(this));
		((CheckBox) findViewById(R.id.multi_edit_select_all))
				.setOnCheckedChangeListener(new SelectAllListener(this));
		findViewById(R.id.multi_edit_close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.multi_edit_delete).setOnClickListener(this);
		findViewById(R.id.multi_edit_add_to).setOnClickListener(this);
		// Registered with LocalBroadcastManager, so only broadcasts sent through the same manager
		// inside this app arrive.
		LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver,
				new IntentFilter(broadcastAction));
		bindService(new Intent(this, MusicService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	/** 删除按钮先确认，添加按钮打开选择播放列表的对话框 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.multi_edit_delete) {
			ConfirmDialogFragment.newInstance(
					getString(R.string.delete) + getString(R.string.question_mark),
					new DeleteConfirmListener(this)).show(getSupportFragmentManager(), null);
		} else {
			// getCheckedIds is read at click time, so the picker gets the selection as it stands
			// then.
			AddToPlaylistDialogFragment.newInstance(trackAdapter.getCheckedIds()).show(
					getSupportFragmentManager(), null);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the receiver and the binding taken in onCreate; the service stays bound while
		// the screen is hidden and is only released here.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
		unbindService(serviceConnection);
		super.onDestroy();
	}
}
