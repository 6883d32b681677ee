/*
 * Logs a throwable's stack trace together with its node and the role name and ID held in the
 * public statics, which start empty and keep whatever was last assigned.
 */
package com.welnerel.ex;

import android.util.Log;

/**
 * 异常收集，附带最近设置的角色
 */
public class ExCollector {

    private static final String LOG_TAG = "BaseLib.ExCollector";

    public static String gameRoleName = "";
    public static String gameRoleId = "";

    public static void reportError(Throwable e, ExNode node) {
        Log.e(LOG_TAG, "node = " + node + ", gameRoleName = " + gameRoleName + ", gameRoleId = " + gameRoleId
                + "\n" + ExUtils.stackTrace(e));
    }
}
