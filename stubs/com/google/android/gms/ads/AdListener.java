// Stand-in for the Google Mobile Ads ad listener (AdListener): onAdFailedToLoad(int) is called when an ad failed
// to load.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}
}
