/*
 * Builds a banner AdView, attaches its failure listener and starts an asynchronous load with a
 * default request, then returns the view at once so the caller can place it before any ad arrives.
 */
package com.lanmelia.sdk.ads.builtin;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.lanmelia.sdk.ads.AdEventListener;

/**
 * 内置的 admob 横幅：用 Google Mobile Ads 的 AdView 加载，加载失败报告 onAdFailed。
 */
public class BannerAdapter {
	public View createView(Activity activity, final AdEventListener listener, String unitId, final long requestId) {
		AdView adView = new AdView(activity, null);
		adView.setAdListener(new AdFailedListener(listener, requestId));
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}
}
