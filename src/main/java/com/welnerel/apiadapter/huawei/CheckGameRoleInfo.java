/*
 * Stores the role for this channel's adapters after RoleInfoHelper checks it; the role is kept
 * even when fields are empty or the role itself is null.
 */
package com.welnerel.apiadapter.huawei;

import com.welnerel.entity.GameRoleInfo;
import com.welnerel.utility.RoleInfoHelper;

/**
 * 检查并保存渠道使用的角色信息
 */
public class CheckGameRoleInfo {

    static GameRoleInfo gameRoleInfo;

    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        RoleInfoHelper.checkRoleInfo(roleInfo);
        gameRoleInfo = roleInfo;
    }
}
