/*
 * Resets the showing flag before calling dismiss(). The dialog argument of the click is ignored in
 * favour of the held dialog.
 */
package com.lq.browse;

import android.content.DialogInterface;

/**
 * 取消新建播放列表：先恢复mShowing，否则因空名称而留下的对话框关不掉
 */
class NegativeButtonListener implements DialogInterface.OnClickListener {
	final CreatePlaylistDialog dialog;

	NegativeButtonListener(CreatePlaylistDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.setDialogShowing(false);
		this.dialog.dismiss();
	}

}
