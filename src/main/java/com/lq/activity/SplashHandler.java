/*
 * Handler that ends the splash screen: any message starts MainContentActivity and finishes the
 * splash activity, which is read once from a weak reference at construction.
 */
package com.lq.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 结束欢迎界面并进入主界面
 *
 */
class SplashHandler extends Handler {
	WeakReference<SplashActivity> activityRef = null;
	SplashActivity activity = null;

	public SplashHandler(SplashActivity activity) {
		this.activityRef = new WeakReference<SplashActivity>(activity);
		this.activity = activityRef.get();
	}

	@Override
	public void handleMessage(Message msg) {
		Intent main = new Intent(activity, MainContentActivity.class);
		activity.startActivity(main);
		// Finishing takes the splash off the back stack, so back from the main screen does not
		// return to it.
		activity.finish();
	}
}
