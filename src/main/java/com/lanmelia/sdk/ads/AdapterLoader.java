/*
 * Turns a network plugin's name into an adapter class name in com.lanmelia.sdk.ads.network and
 * creates that class through the activity's class loader, so setActivity must have given a live
 * activity before loadAdapter runs.
 */
package com.lanmelia.sdk.ads;

import android.app.Activity;

import com.lanmelia.sdk.model.AdPlugin;

/**
 * 按联盟名称加载适配器：名称 "admob" 对应类 com.lanmelia.sdk.ads.network.AdmobAdapter。
 */
public class AdapterLoader {
	private Activity activity;

	public AdapterLoader(Activity activity) {
		this.activity = activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 返回一个新的、未初始化的适配器；联盟没有适配器类时抛出异常。每次都新建，reload 不影响结果。
	 */
	public AdNetworkAdapter loadAdapter(AdPlugin plugin, boolean reload) throws Exception {
		String name = plugin.getName();
		// Only the first letter is upper-cased, so "mobvista" becomes MobvistaAdapter; an empty
		// name makes charAt throw.
		String className = "com.lanmelia.sdk.ads.network." + Character.toUpperCase(name.charAt(0))
				+ name.substring(1) + "Adapter";
		// newInstance needs a public no-argument constructor; a missing class, or one that is not
		// an AdNetworkAdapter, ends up as the thrown exception.
		return (AdNetworkAdapter) Class.forName(className, true, activity.getClassLoader()).newInstance();
	}
}
