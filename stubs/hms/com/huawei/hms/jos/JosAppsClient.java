// Stand-in for the HMS app services client; init has nothing to do (not the real SDK).
package com.huawei.hms.jos;

public class JosAppsClient {
    public void init() {
    }
}
