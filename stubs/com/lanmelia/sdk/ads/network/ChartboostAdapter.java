// Stand-in for the chartboost ad network adapter; AdapterLoader finds it by the network name "chartboost".
// See NetworkStandIn for when it serves an ad.
package com.lanmelia.sdk.ads.network;

public class ChartboostAdapter extends NetworkStandIn {
}
