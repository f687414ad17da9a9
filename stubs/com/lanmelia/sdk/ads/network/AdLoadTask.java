// Part of the ad network stand-in (NetworkStandIn): the network's answer to a load, whether it has an ad.
package com.lanmelia.sdk.ads.network;

import android.view.View;

/**
 * 在主线程报告加载结果：没有广告时报告 onAdFailed（并隐藏横幅），否则记下已加载并报告 onAdLoaded2，横幅还报告已显示。
 */
class AdLoadTask implements Runnable {
	final NetworkStandIn adapter;
	final long requestId;
	final String unitId;
	final View banner;

	AdLoadTask(NetworkStandIn adapter, long requestId, String unitId, View banner) {
		this.adapter = adapter;
		this.requestId = requestId;
		this.unitId = unitId;
		this.banner = banner;
	}

	@Override
	public void run() {
		if (!adapter.hasAd(unitId)) {
			if (banner != null)
				banner.setVisibility(View.GONE);
			adapter.listener.onAdFailed(requestId, unitId);
			return;
		}
		adapter.loaded.put(requestId, unitId);
		adapter.listener.onAdLoaded2(requestId, unitId);
		if (banner != null)
			adapter.listener.onAdShown(requestId, unitId);
	}
}
