/*
 * Confirmation handler that removes or deletes the tracks checked in the multi-edit activity. A
 * toast reports success or failure. After a success, the activity's finish handler closes the
 * screen once delayMillis has passed.
 */
package com.lq.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lq.playlist.PlaylistEditDialog;
import com.skyme.sharemusic.R;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

	final MutipleEditActivity activity;

	DeleteConfirmListener(MutipleEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		boolean success = false;
		switch (activity.mode) {
		// Mode 4 removes the checked tracks from the playlist given by playlistId, and every other
		// mode deletes them.
		case 4:
			// 从播放列表中移除
			success = PlaylistEditDialog.removeFromPlaylist(
					activity.getContentResolver(), activity.playlistId,
					activity.trackAdapter.getCheckedIds());
			if (success)
				Toast.makeText(
						activity,
						activity.getResources().getString(
								R.string.remove_success), Toast.LENGTH_SHORT)
						.show();
			break;
		default:
			// 删除歌曲
			PlaylistEditDialog.deleteTracks(activity.getContentResolver(),
					activity.trackAdapter.getCheckedIds());
			// In this branch, success comes only from the deleteFiles result on the checked paths.
			success = PlaylistEditDialog.deleteFiles(activity.trackAdapter.getCheckedPaths());
			if (success)
				Toast.makeText(
						activity,
						activity.getResources().getString(
								R.string.delete_success), Toast.LENGTH_SHORT)
						.show();
			break;
		}
		// After a failure the screen stays open; after a success FinishHandler finishes it after
		// delayMillis.
		if (!success) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.delete_failed),
					Toast.LENGTH_SHORT).show();
		} else {
			activity.finishHandler.sendEmptyMessageDelayed(0,
					activity.delayMillis);
		}
	}
}
