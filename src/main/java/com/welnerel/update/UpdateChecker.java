/*
 * Asks the channel's SDK adapter to check for an update on the given activity, then starts login
 * with User.doLogin as soon as that call returns.
 */
package com.welnerel.update;

import android.app.Activity;

import com.welnerel.User;
import com.welnerel.utility.AdapterFactoryLoader;

/**
 * 登录前检查版本更新
 */
public class UpdateChecker {

    private final Activity _activity;

    public UpdateChecker(Activity activity) {
        _activity = activity;
    }

    public void checkVersion() {
        AdapterFactoryLoader.getAdapterFactory().adtSdk().checkUpdate(_activity);
        User.getInstance().doLogin(_activity);
    }
}
