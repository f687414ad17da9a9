// Stand-in for the admob ad network adapter; AdapterLoader finds it by the network name "admob".
// See NetworkStandIn for when it serves an ad.
package com.lanmelia.sdk.ads.network;

public class AdmobAdapter extends NetworkStandIn {
}
