// Stand-in for HMS install referrer details; both timestamps are the connection time (not the real SDK).
package com.huawei.hms.ads.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;
    private final long timestamp;

    ReferrerDetails(String installReferrer, long timestamp) {
        this.installReferrer = installReferrer;
        this.timestamp = timestamp;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getInstallBeginTimestampMillisecond() {
        return timestamp;
    }

    public long getReferrerClickTimestampMillisecond() {
        return timestamp;
    }
}
