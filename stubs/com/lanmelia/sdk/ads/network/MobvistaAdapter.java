// Stand-in for the mobvista ad network adapter; AdapterLoader finds it by the network name "mobvista".
// See NetworkStandIn for when it serves an ad.
package com.lanmelia.sdk.ads.network;

public class MobvistaAdapter extends NetworkStandIn {
}
