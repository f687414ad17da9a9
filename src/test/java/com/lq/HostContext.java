package com.lq;

import android.content.Intent;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part for the app's implicit service intents (com.qmobi.musicplayer.action.*): Android hands them to
 * MusicService through its intent filter, Robolectric refuses them. Here they are kept as started services, for
 * TestHost.deliverServiceIntents. Registered for every test in robolectric.properties.
 */
@Implements(className = "android.app.ContextImpl")
public class HostContext extends ShadowContextImpl {
	@Override
	protected void validateServiceIntent(Intent service) {
	}
}
