/*
 * Loads a full-screen ad into an AdView and later shows that same view inside a full-screen
 * dialog. load must run before show, because show reads the adView, listener and requestId that
 * load stored, and the dismiss listener reads the last two back from this object.
 */
package com.lanmelia.sdk.ads.builtin;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.lanmelia.sdk.ads.AdEventListener;

/**
 * 内置的 admob 全屏广告：用 Google Mobile Ads 的 AdView 加载，加载失败报告 onAdFailed；
 * show 用全屏对话框显示，报告 onAdShown，关闭时报告 onAdClosed。
 */
public class FullScreenAdapter {
	private AdView adView;
	AdEventListener listener;
	long requestId;

	public void load(Activity activity, final AdEventListener listener, String unitId, final long requestId) {
		this.listener = listener;
		this.requestId = requestId;
		adView = new AdView(activity, null);
		adView.setAdListener(new AdFailedListener(listener, requestId));
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void show() {
		Dialog dialog = new Dialog(adView.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(adView);
		dialog.setOnDismissListener(new FullScreenDismissListener(this));
		dialog.show();
		// Reported straight after dialog.show, with null as the second argument; nothing here
		// checks that loading finished.
		listener.onAdShown(requestId, null);
	}
}
