// Stand-in for the HMS signed-in account (not the real SDK).
package com.huawei.hms.support.hwid.result;

/**
 * Holds only id, name and the real-name and adult flags, all as given.
 */
public class AuthHuaweiId {
    private final String openId;
    private final String displayName;
    private final boolean realName;
    private final boolean adult;

    public AuthHuaweiId(String openId, String displayName, boolean realName, boolean adult) {
        this.openId = openId;
        this.displayName = displayName;
        this.realName = realName;
        this.adult = adult;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isRealName() {
        return realName;
    }

    public boolean isAdult() {
        return adult;
    }
}
