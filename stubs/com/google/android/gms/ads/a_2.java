// Stand-in for the Google Mobile Ads ad listener (AdListener): a(int) is called when an ad failed to load.
package com.google.android.gms.ads;

public class a_2 {
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	public void a(int errorCode) {
	}
}
