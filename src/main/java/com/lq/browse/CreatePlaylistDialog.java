/*
 * Asks for a new playlist name and creates the playlist, optionally filling it with the songs
 * whose ids came in through newInstance. newInstance stores the ids in the arguments, onCreate
 * inflates the name field, and onCreateDialog reads the ids and builds the AlertDialog.
 * createPlaylist and setDialogShowing are package-visible, and both button listeners are given
 * this fragment. The dialog field is shared state: it is set in onCreateDialog and cleared in
 * onDestroy.
 */
package com.lq.browse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.Toast;

import com.lq.activity.MutipleEditActivity;
import com.lq.playlist.PlaylistEditDialog;
import com.skyme.sharemusic.R;

import java.lang.reflect.Field;

/**
 * 新建播放列表时弹出的一个对话框
 * 
 */
public class CreatePlaylistDialog extends DialogFragment {
	
	private static final String TAG = CreatePlaylistDialog.class.getSimpleName();
	
	/**
	 * Stays null when no arguments or no "audio_id" entry exist; the playlist is then created
	 * empty.
	 */
	private long[] audioIds = null;//将要添加到的那些音乐
	
	private AlertDialog dialog = null;
	
	//播放列表名称输入框
	EditText nameInput = null;
	
	//确定和取消按钮的监听器
	private DialogInterface.OnClickListener positiveListener = 
			new PlaylistNameConfirmListener(this);
	private DialogInterface.OnClickListener negativeListener = 
			new NegativeButtonListener(this);
	
	
	/**
	 * 对话框实例
	 * @param audioIds 将要被添加进当前正在创建的那个列表的音乐的id
	 */
	public static CreatePlaylistDialog newInstance(long[] audioIds){
		CreatePlaylistDialog dialog = new CreatePlaylistDialog();
		Bundle args = new Bundle();
		//将音乐id写入bundle
		args.putLongArray("audio_id", audioIds);
		dialog.setArguments(args);
		return dialog;
	}
	
	/**
	 * 新建播放列表
	 */
	void createPlaylist(String playlistName){
		// A result of -1 means a playlist with this name already exists.
		int playlistId = PlaylistEditDialog.createPlaylist(getActivity().getContentResolver(), playlistName);
		if (playlistId == -1) {
			// 列表已经存在
			Toast.makeText(getActivity(), getActivity().getString(R.string.playlist_has_already_existed),
					Toast.LENGTH_SHORT).show();
			// Passing true keeps the dialog open so the user can type another name after the
			// toast.
			setDialogShowing(true);
		} else {
			//播放列表新建成功后将被编辑音乐添加进去
			if (audioIds != null) {
				// The broadcast that follows goes through LocalBroadcastManager, so only receivers
				// in this process see it.
				PlaylistEditDialog.addToPlaylist(getActivity().getContentResolver(), playlistId, audioIds);
				Toast.makeText(getActivity(), getActivity().getString(R.string.add_success), Toast.LENGTH_SHORT).show();
				//发送广播通知正在被编辑的界面的列表adapter更新
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(MutipleEditActivity.ACTION_REFRESH_LIST));
			}
			//只有当列表新建成功后才设置AlertDialog消失，反之不用消失
			setDialogShowing(false);
			dismiss();
		}
	}
	
	
	/**
	 * 控制在新建列表名称有错误的情况下，只是弹出提示而对话框不消失
	 */
	void setDialogShowing(boolean on){
		try {
			// Writes !on into the private mShowing field declared on the AlertDialog's superclass.
			// Any failure is swallowed, including a null dialog after onDestroy, so the call then
			// changes nothing.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, !on);
		} catch (Exception e) {}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with a null root, so layout params from the XML root are dropped before the
		// view is placed into the dialog.
		nameInput = (EditText) LayoutInflater.from(getActivity()).inflate(R.layout.edittext_dialog, null);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Log.i(TAG, "onCreateDialog");
		
		Resources res = getActivity().getResources();
		String title = res.getString(R.string.create_playlist);
		String hint = res.getString(R.string.input_playlist_name);
		nameInput.setHint(hint);
		
		if (getArguments() != null) {
			audioIds = getArguments().getLongArray("audio_id");
		}
		
		AlertDialog.Builder builder = 
				new AlertDialog.Builder(getActivity())
					.setTitle(title).setView(nameInput)
					.setPositiveButton(R.string.confirm, positiveListener)
					.setNegativeButton(R.string.cancel, negativeListener);
		
		dialog = builder.create();
		
		return dialog;
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		dialog = null;
	}

	
	
}
