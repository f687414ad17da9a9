/*
 * Tracks storage state for the folder list, acting directly on the fragment's moreButton,
 * titleView and adapter. On loss it also shows a toast; on mount it restarts loader 0 with the
 * fragment as callbacks.
 */
package com.lq.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.skyme.sharemusic.R;

/**
 * 监控SD卡状态变化的广播接收器
 * 
 */
class FolderMediaReceiver extends BroadcastReceiver {
	
	final FolderListFragment fragment;

	FolderMediaReceiver(FolderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Eject, removal and bad removal all empty the list; only a mount reloads it.
		if (intent.getAction().equals(Intent.ACTION_MEDIA_EJECT)
				|| intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)
				|| intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
			
			//一旦SD卡被剥离或弹出，就禁用那些不应在这种环境下可用的功能
			fragment.moreButton.setClickable(false);
			// The title is restored only when the reload after a later mount returns at least one
			// folder.
			fragment.titleView.setText("");
			//适配器数据设空清空列表
			fragment.adapter.setData(null);
			// The toast needs getActivity(), so the fragment must still be attached when this
			// runs.
			Toast.makeText(fragment.getActivity(), 
					R.string.sdcard_cannot_use, Toast.LENGTH_SHORT).show();
			
		} else if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
			
			// Clickability comes back immediately, ahead of the reload's results.
			fragment.moreButton.setClickable(true);
			//重新加载目录
			fragment.getLoaderManager().restartLoader(0, null, fragment);
		}

	}
}
