package com.lanmelia.sdk.common.env;

/**
 * 全局 SDK 设置。AdManager 创建时实例化一次；目前没有需要设置的项。
 */
public class SdkSettings {
}
