/*
 * Plain holder whose public fields any code holding it can change after construction.
 */
package com.lanmelia.sdk.model;

/**
 * 插件在一种广告类型（"banner"/"full_screen"）下的配置。权重高者优先，权重不大于 0 的不会被选中；
 * unitId 为空时使用 "appId_appKey"。
 */
public class AdUnitConfig {
	public String unitId;
	public int weight;

	public AdUnitConfig(String unitId, int weight) {
		this.unitId = unitId;
		this.weight = weight;
	}
}
