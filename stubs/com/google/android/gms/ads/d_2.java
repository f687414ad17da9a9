// Stand-in for the Google Mobile Ads request builder (AdRequest.Builder): a() builds the request.
package com.google.android.gms.ads;

public class d_2 {
	public b_2 a() {
		return new b_2();
	}
}
