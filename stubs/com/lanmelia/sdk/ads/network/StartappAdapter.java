// Stand-in for the startapp ad network adapter; AdapterLoader finds it by the network name "startapp".
// See NetworkStandIn for when it serves an ad.
package com.lanmelia.sdk.ads.network;

public class StartappAdapter extends NetworkStandIn {
}
