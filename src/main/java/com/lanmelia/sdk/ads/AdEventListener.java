/*
 * Callbacks an adapter uses to report a request's load, failure, show, click and close, each keyed
 * by the id the manager assigned.
 */
package com.lanmelia.sdk.ads;

/**
 * 可用于接收广告广播的事件。
 * 
 *
 */
public interface AdEventListener{
    public void onAdLoaded2(long requestId,Object localExtras);
    public void onAdFailed(long requestId,Object code);
    public void onAdShown(long requestId,Object localExtras);
    public void onAdClicked(long requestId,Object localExtras);
    public void onAdClosed(long requestId,Object localExtras);  
}
