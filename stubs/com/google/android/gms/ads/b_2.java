// Stand-in for the Google Mobile Ads ad request (AdRequest), built by d_2.
package com.google.android.gms.ads;

public class b_2 {
}
