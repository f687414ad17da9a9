/*
 * Reports onAdClosed when the full-screen dialog goes away, reading listener and requestId from
 * the adapter at that moment rather than keeping copies.
 */
package com.lanmelia.sdk.ads.builtin;

import android.content.DialogInterface;

/**
 * 内置 admob 全屏广告的对话框关闭时报告 onAdClosed。
 */
class FullScreenDismissListener implements DialogInterface.OnDismissListener {
	final FullScreenAdapter adapter;

	FullScreenDismissListener(FullScreenAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDismiss(DialogInterface d) {
		adapter.listener.onAdClosed(adapter.requestId, null);
	}
}
