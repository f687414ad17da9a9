package com.lq.browse;

import android.view.View;

class SwitchToPlayerClickListener implements View.OnClickListener {
	final PlaylistListFragment fragment;

	SwitchToPlayerClickListener(PlaylistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Needs activity to be non-null: the host must be a MainContentActivity and onDetach() must not
		// have run.
		fragment.activity.switchToPlayer();
	}

}
