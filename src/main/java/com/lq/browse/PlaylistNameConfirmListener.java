/*
 * Handles the confirm button of the create-playlist name dialog. Empty text shows a prompt and
 * calls setDialogShowing(true); any other text, including blanks only, goes to createPlaylist.
 */
package com.lq.browse;

import android.content.DialogInterface;
import android.widget.Toast;

import com.skyme.sharemusic.R;

class PlaylistNameConfirmListener implements DialogInterface.OnClickListener {
	final CreatePlaylistDialog dialog;

	PlaylistNameConfirmListener(CreatePlaylistDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, /* 选中的按钮 */int which) {
		// Only the exact empty string is caught here; a name made of spaces is passed on.
		if (this.dialog.nameInput.getText().toString().equals(""))// 如果输入的是空的
		{
			Toast.makeText(this.dialog.getActivity(),
					this.dialog.getActivity().getString(R.string.input_playlist_name),
					Toast.LENGTH_SHORT).show();// 显示错误信息
			this.dialog.setDialogShowing(true);
		} else {
			this.dialog.createPlaylist(this.dialog.nameInput.getText()
					.toString());
		}
	}

}
