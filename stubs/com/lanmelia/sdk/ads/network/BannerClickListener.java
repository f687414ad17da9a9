// Part of the ad network stand-in (NetworkStandIn): a click on its "Ad <unit>" banner view.
package com.lanmelia.sdk.ads.network;

import android.view.View;

/**
 * 点击已加载的横幅时报告 onAdClicked。
 */
class BannerClickListener implements View.OnClickListener {
	final NetworkStandIn adapter;
	final long requestId;
	final String unitId;

	BannerClickListener(NetworkStandIn adapter, long requestId, String unitId) {
		this.adapter = adapter;
		this.requestId = requestId;
		this.unitId = unitId;
	}

	@Override
	public void onClick(View v) {
		if (adapter.loaded.containsKey(requestId))
			adapter.listener.onAdClicked(requestId, unitId);
	}
}
