/*
 * Contract the manager drives for each network: setListener, then loadAd once with app ids, then
 * renderView or createView per request, and show for loaded full-screen ads.
 */
package com.lanmelia.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 第三方广告联盟的适配器接口。
 * 
 *
 */
public interface AdNetworkAdapter{
    public void setListener(AdEventListener adEventListener);
    public void loadAd(Context context,String appId,String appKey,Object localExtras);//用给定的标识初始化适配器。
    public void renderView(long requestId,final Activity activity,Object renderArg);//运行该函数以根据广告信息渲染广告。
    public View createView(final long requestId,final Activity activity,Object createArg);//运行该函数以返回用于广告呈现的视图。
    public boolean show(long requestId,Object showArg);//显示已经根据广告标识符加载的广告。
}
