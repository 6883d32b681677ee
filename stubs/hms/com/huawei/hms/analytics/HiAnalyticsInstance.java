// Stand-in for the HMS analytics instance (not the real SDK).
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {
    HiAnalyticsInstance() {
    }
}
