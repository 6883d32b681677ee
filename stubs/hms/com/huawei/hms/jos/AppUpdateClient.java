// Stand-in for the HMS app update client: reports storeUpdate and records the update dialog shown (not the real SDK).
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static ApkUpgradeInfo storeUpdate;
    public static ApkUpgradeInfo shownUpdate;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Intent intent = new Intent();
        if (storeUpdate == null) {
            intent.putExtra("status", 3);
        } else {
            intent.putExtra("status", 7);
            intent.putExtra("updatesdk_update_info", storeUpdate);
        }
        callback.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        shownUpdate = info;
    }
}
