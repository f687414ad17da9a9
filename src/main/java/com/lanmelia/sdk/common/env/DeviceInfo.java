/*
 * Holds device details in static fields shared across the process. Brand, model and OS release are
 * read from Build when the class loads, and the other fields keep their defaults unless other code
 * sets them.
 */
package com.lanmelia.sdk.common.env;

import android.os.Build;

/**
 * 包含有关设备信息的类。
 */
public final class DeviceInfo{
    
    public static String osVersion=null;
    public static String model=null;
    public static String brand=null;
    public static int osType=0;
    public static String osName="";
    public static String appVersion="";
    public static String networkType="";
    public static int screenDensity=0;
    public static int screenWidth=0;
    static{
        // Runs once when the class first loads.
        brand = Build.BRAND;
        model = Build.MODEL;
        osVersion=Build.VERSION.RELEASE;
    }
}
