/*
 * Static logging helpers. logMessage passes its level and message to logMessageWithTag under the
 * fixed tag "Tag".
 */
package com.lanmelia.sdk.common.log;

import java.util.HashSet;

public final class LogHelper{
    private static int logLevel=0;
    private static boolean logEnabled=false;
    private static HashSet tagSet=null;
    public static void logMessage(int logLevel,String msg) {
        logMessageWithTag(logLevel, "Tag", msg);
    }
    public static void logMessageWithTag(int logLevel,String tag, String msg) {
        // 当前不输出日志
    }
}
