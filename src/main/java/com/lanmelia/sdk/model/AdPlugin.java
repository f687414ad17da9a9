/*
 * Holds a network's fixed identity, set once in the constructor, plus a mutable map from ad type
 * to unit config that callers fill through getUnits.
 */
package com.lanmelia.sdk.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个广告联盟的配置：名称（用于查找适配器）、应用标识、可选的附加参数，以及每种广告类型的广告位。
 */
public class AdPlugin {
	private String name;
	private String appId;
	private String appKey;
	private String extra;
	/**
	 * Starts empty and is handed out by reference, so entries put through getUnits are seen by
	 * every later reader.
	 */
	private Map<String, AdUnitConfig> units = new HashMap<String, AdUnitConfig>();

	public AdPlugin(String name, String appId, String appKey, String extra) {
		this.name = name;
		this.appId = appId;
		this.appKey = appKey;
		this.extra = extra;
	}

	public String getName() {
		return name;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getExtra() {
		return extra;
	}

	/** 广告类型 → 广告位配置，可直接放入。 */
	public Map<String, AdUnitConfig> getUnits() {
		return units;
	}
}
