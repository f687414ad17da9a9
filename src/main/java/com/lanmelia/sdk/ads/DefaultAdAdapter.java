package com.lanmelia.sdk.ads;

/**
 * 联盟适配器的基类，自有联盟（mobvista）的适配器也由它派生；AdManager 把 mobvista 的适配器转换为此类型。
 */
public abstract class DefaultAdAdapter implements AdNetworkAdapter {
}
