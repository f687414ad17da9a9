/*
 * Forwards only AdView load failures to the SDK listener, with the request id captured at
 * construction so each failure matches its request; other AdListener events keep the base no-op
 * behaviour.
 */
package com.lanmelia.sdk.ads.builtin;

import com.google.android.gms.ads.AdListener;
import com.lanmelia.sdk.ads.AdEventListener;

/**
 * 内置 admob 广告（横幅或全屏）的 AdView 监听器：加载失败时报告 onAdFailed。
 */
class AdFailedListener extends AdListener {
	final AdEventListener listener;
	final long requestId;

	AdFailedListener(AdEventListener listener, long requestId) {
		this.listener = listener;
		this.requestId = requestId;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		listener.onAdFailed(requestId, errorCode);
	}
}
