/*
 * Callbacks the SDK calls on the application's implementation during one ad request's life.
 */
package com.lanmelia.sdk.callback;

/**
 * 应用实现的广告回调。
 */
public interface AdCallback {
	public void onAdLoaded();

	/** 全屏广告在所有可重试的联盟都失败后调用。 */
	public void onAdFailed();

	public void onAdShown();

	public void onAdClicked();

	/** 之后该请求被丢弃。 */
	public void onAdClosed();
}
