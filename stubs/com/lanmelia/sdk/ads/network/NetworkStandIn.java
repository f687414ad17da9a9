// Stand-in for a third-party ad network (its SDK and ad server), shared by the network adapters here.
// No ad service is rebuilt. The rule: the network has an ad for a unit when it was started (loadAd) with
// a non-empty app id and the unit id is non-empty; otherwise the load fails ("no fill"). The ad itself is
// the plain view/dialog of DefaultAdAdapter, which reports load, show, click and close.
package com.lanmelia.sdk.ads.network;

import android.text.TextUtils;

import com.lanmelia.sdk.ads.DefaultAdAdapter;

public class NetworkStandIn extends DefaultAdAdapter {
	@Override
	protected boolean hasAd(String unitId) {
		return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(unitId);
	}
}
