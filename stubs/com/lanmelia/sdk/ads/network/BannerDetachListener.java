// Part of the ad network stand-in (NetworkStandIn): the close of its "Ad <unit>" banner view.
package com.lanmelia.sdk.ads.network;

import android.view.View;

/**
 * 已加载的横幅离开窗口时报告 onAdClosed。
 */
class BannerDetachListener implements View.OnAttachStateChangeListener {
	final NetworkStandIn adapter;
	final long requestId;
	final String unitId;

	BannerDetachListener(NetworkStandIn adapter, long requestId, String unitId) {
		this.adapter = adapter;
		this.requestId = requestId;
		this.unitId = unitId;
	}

	@Override
	public void onViewAttachedToWindow(View v) {
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		if (adapter.loaded.remove(requestId) != null)
			adapter.listener.onAdClosed(requestId, unitId);
	}
}
