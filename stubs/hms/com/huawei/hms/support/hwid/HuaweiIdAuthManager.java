// Stand-in for HMS sign-in: reads the sign-in screen's result extras and keeps the signed-in account (not the real SDK).
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * Sign-in succeeds for any intent with a non-empty openId extra; the account comes from plain
 * extras and stays in static signedIn, which the IAP and player stubs read.
 */
public class HuaweiIdAuthManager {
    public static final String SIGN_IN_ACTION = "com.huawei.hms.stub.SIGN_IN";
    public static final String EXTRA_OPEN_ID = "openId";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_REAL_NAME = "realName";
    public static final String EXTRA_ADULT = "adult";

    public static AuthHuaweiId signedIn;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static Intent signInIntent() {
        return new Intent(SIGN_IN_ACTION);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String openId = data == null ? null : data.getStringExtra(EXTRA_OPEN_ID);
        if (TextUtils.isEmpty(openId)) {
            return Task.fromException(new ApiException(new Status(2001, null)));
        }
        signedIn = new AuthHuaweiId(openId, data.getStringExtra(EXTRA_DISPLAY_NAME),
                data.getBooleanExtra(EXTRA_REAL_NAME, false), data.getBooleanExtra(EXTRA_ADULT, false));
        return Task.fromResult(signedIn);
    }
}
