package com.lq.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.skyme.sharemusic.R;

public class SplashActivity extends FragmentActivity {

	/**
	 * Posts message 0 after splashDelay milliseconds, which is 1000. SplashHandler ignores what
	 * and always opens the main screen.
	 */
	private SplashHandler delayHandler = new SplashHandler(this);
	private final int splashDelay = 1000;

	// 屏蔽返回键，等待自动进入主界面
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		// Scheduled before analytics start, so the delay runs from the moment the layout is set.
		delayHandler.sendEmptyMessageDelayed(0, splashDelay);
		initAnalytics();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.a_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.a_2.b(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		com.google.b.a.a.p.a((Context) this).a(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.google.b.a.a.p.a((Context) this).b(this);
	}

	/**
	 * 开启在线统计，启动友盟的统计功能
	 */
	private void initAnalytics() {
		com.umeng.a.a_2.a(true);
		com.umeng.a.a_2.d(this);
		com.umeng.a.a_2.c(this);
	}
}
