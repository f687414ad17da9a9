// Stand-in for the Google Mobile Ads banner view (AdView). No ad service is rebuilt here: the view is a
// plain grey placeholder, and loading reports failure (error code 2, network error) to its listener,
// as the real view does when no ad server can be reached. It has no classes named a, b, e or f, so
// com.lanmelia.sdk's AdManager never takes its built-in admob path and uses the admob network adapter.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
		// The adSize and adUnitId layout attributes are not read here, while Google's AdView takes
		// both from its XML attributes.
		setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad for the request; the result reaches the listener later on the main thread. */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
			}
		});
	}
}
