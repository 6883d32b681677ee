// Stand-in for the HMS analytics tools: records whether logging was enabled (not the real SDK).
package com.huawei.hms.analytics;

public class HiAnalyticsTools {
    public static boolean logEnabled;

    public static void enableLog() {
        logEnabled = true;
    }
}
