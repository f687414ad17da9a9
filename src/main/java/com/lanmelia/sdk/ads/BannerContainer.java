/*
 * Layout that holds one banner ad view, centred. Requests create one container each, and every
 * retry puts the new network's view into it in place of the old one.
 */
package com.lanmelia.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

public class BannerContainer extends RelativeLayout {
	boolean attached = false;
    /**
     * Construct BannerContainer.
     *
     * @param context Instance of the {@link Context}.
     */
    public BannerContainer(final Context context) {
        super(context);
    }
    /**
     * Removes whatever was shown before, so the container holds at most one ad. network must not
     * be null, because equals is called on it.
     */
    void addAdView(View adViewToAdd, Activity activity, String network) {
        removeAllViews();
        // For this network name the ad is wrapped in a full-width inner layout 50dp high and
        // centred inside it.
        if(network.equals("startapp")){
	        RelativeLayout bannerLayout = new RelativeLayout(getContext());
	        
	        DisplayMetrics metrics = new DisplayMetrics();
	        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	
	        // Converts 50dp to pixels with the display density. Example: a density of 2.0 gives
	        // 100 pixels.
	        int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,metrics);
	
	        bannerLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,bannerHeight));
	        RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	        bannerLayout.addView(adViewToAdd, adViewParams);
	        this.addView(bannerLayout);
        }else{
	        // Other networks' views are added directly, with wrap_content size, centred in the
	        // container.
	        LayoutParams adViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	        addView(adViewToAdd, adViewParams);
        }
    }
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);                
    }
}
