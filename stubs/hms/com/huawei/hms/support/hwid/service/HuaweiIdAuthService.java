// Stand-in for the HMS sign-in service (not the real SDK).
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

public class HuaweiIdAuthService {
    public Intent getSignInIntent() {
        return HuaweiIdAuthManager.signInIntent();
    }
}
