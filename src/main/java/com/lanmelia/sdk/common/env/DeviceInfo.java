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
        // Runs once when the class first loads. Only brand, model and osVersion are kept; the
        // other Build values stay local and are discarded.
        String board = Build.BOARD;
        brand = Build.BRAND;
        String device = Build.DEVICE;
        String display = Build.DISPLAY;
        String fingerPrint = Build.FINGERPRINT;
        String id = Build.ID;
        String manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        String product = Build.PRODUCT;
        osVersion=Build.VERSION.RELEASE;
        String osVersion=Build.VERSION.RELEASE;
        String user = Build.USER;
    }
}
