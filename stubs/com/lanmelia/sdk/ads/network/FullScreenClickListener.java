// Part of the ad network stand-in (NetworkStandIn): a click on its full-screen "Ad <unit>" dialog.
package com.lanmelia.sdk.ads.network;

import android.app.Dialog;
import android.view.View;

import com.lanmelia.sdk.ads.AdEventListener;

/**
 * 点击全屏广告时报告 onAdClicked 并关闭对话框。listener 为显示时的监听器，可为 null。
 */
class FullScreenClickListener implements View.OnClickListener {
	final Dialog dialog;
	final AdEventListener listener;
	final long requestId;
	final String unitId;

	FullScreenClickListener(Dialog dialog, AdEventListener listener, long requestId, String unitId) {
		this.dialog = dialog;
		this.listener = listener;
		this.requestId = requestId;
		this.unitId = unitId;
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onAdClicked(requestId, unitId);
		dialog.dismiss();
	}
}
