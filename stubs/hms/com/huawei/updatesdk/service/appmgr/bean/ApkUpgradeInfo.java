// Stand-in for the HMS store's update info (not the real SDK).
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    public String version;
}
