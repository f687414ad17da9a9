/*
 * Click handler that finishes the multi-edit activity it was created for, so any click closes that
 * screen.
 */
package com.lq.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @info 退出当前Activity
 * 
 */
class CloseClickListener implements OnClickListener {

	final MutipleEditActivity activity;

	CloseClickListener(MutipleEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
