package com.lq.activity;

import com.google.android.gms.ads.a_2;

class MainContentAdListener extends a_2 {
	final MainContentActivity activity;

	MainContentAdListener(MainContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int errorCode) {
		// Runs before the superclass handler, which still receives the same error code.
		com.b.a.a.b.a(activity);
		super.a(errorCode);
	};

}
