// Part of the ad network stand-in (NetworkStandIn): the close of its full-screen "Ad <unit>" dialog.
package com.lanmelia.sdk.ads.network;

import android.content.DialogInterface;

import com.lanmelia.sdk.ads.AdEventListener;

/**
 * 全屏广告的对话框关闭时报告 onAdClosed。listener 为显示时的监听器，可为 null。
 */
class FullScreenCloseListener implements DialogInterface.OnDismissListener {
	final AdEventListener listener;
	final long requestId;
	final String unitId;

	FullScreenCloseListener(AdEventListener listener, long requestId, String unitId) {
		this.listener = listener;
		this.requestId = requestId;
		this.unitId = unitId;
	}

	@Override
	public void onDismiss(DialogInterface d) {
		if (listener != null)
			listener.onAdClosed(requestId, unitId);
	}
}
