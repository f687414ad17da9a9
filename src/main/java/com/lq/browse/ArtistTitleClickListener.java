/*
 * The pop runs synchronously through popBackStackImmediate, so the earlier fragment is restored
 * before onClick returns. Under any other parent the click is ignored.
 */
package com.lq.browse;

import android.view.View;

/**
 * 点击标题栏返回上一级（仅当嵌套在SongContainerFragment中时）
 */
class ArtistTitleClickListener implements View.OnClickListener {

	final ArtistListFragment fragment;

	ArtistTitleClickListener(ArtistListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The back stack entry was added when the song list's menu put this list in its place.
		if (fragment.getParentFragment() instanceof SongContainerFragment) {
			fragment.getFragmentManager().popBackStackImmediate();
		}
	}

}
