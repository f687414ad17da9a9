/*
 * Holds process-wide static values that any class can read or overwrite at any time.
 */
package com.lanmelia.sdk.ads;

/**
 * 全局广告联盟配置。
 */
public class NetworkConfig {
	/** 当前 admob 插件的附加参数，每次 admob 请求时由 AdManager 设置或清空。 */
	public static String admobExtra = null;
	/** 自有联盟（mobvista）初始化用的标识，由应用在设置插件之前给出。 */
	public static String defaultAppId = null;
	public static String defaultAppKey = null;
}
