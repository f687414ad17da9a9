/*
 * Splash screen that shows a welcome layout and, one second after creation, has SplashHandler
 * start the main content screen and finish this one. Back is ignored in the meantime. Lifecycle
 * events are passed on to the analytics agents.
 */
package com.lq.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.skyme.sharemusic.R;

public class SplashActivity extends FragmentActivity {

	private SplashHandler delayHandler = new SplashHandler(this);
	/**
	 * Delay in milliseconds before SplashHandler runs.
	 */
	private final int splashDelay = 1000;

	// 屏蔽返回键，等待自动进入主界面
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		// The delayed message is posted before analytics setup, and the handler acts on any
		// message it receives.
		delayHandler.sendEmptyMessageDelayed(0, splashDelay);
		initAnalytics();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * 开启在线统计，启动友盟的统计功能
	 */
	private void initAnalytics() {
		com.umeng.analytics.MobclickAgent.a(true);
		com.umeng.analytics.MobclickAgent.d(this);
		com.umeng.analytics.MobclickAgent.c(this);
	}
}
