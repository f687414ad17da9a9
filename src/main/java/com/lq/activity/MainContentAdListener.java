/*
 * Ad listener for the main content screen that, when an ad fails to load, calls com.b.a.a.b.a with
 * the activity before the default handling.
 */
package com.lq.activity;

import com.google.android.gms.ads.AdListener;

class MainContentAdListener extends AdListener {
	final MainContentActivity activity;

	MainContentAdListener(MainContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		com.b.a.a.b.a(activity);
		super.onAdFailedToLoad(errorCode);
	}

}
