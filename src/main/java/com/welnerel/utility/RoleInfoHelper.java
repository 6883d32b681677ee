/*
 * Checks the five role fields and only logs: a null role gives one log line, and each field that
 * TextUtils.isEmpty finds null or empty gives a line with its name. Nothing is thrown or rejected.
 */
package com.welnerel.utility;

import android.text.TextUtils;
import android.util.Log;

import com.welnerel.entity.GameRoleInfo;

public class RoleInfoHelper {

    private static final String LOG_TAG = "BaseLib.RoleInfoHelper";

    /**
     * 检查角色信息，缺失的只记日志
     */
    public static void checkRoleInfo(GameRoleInfo roleInfo) {
        if (roleInfo == null) {
            Log.e(LOG_TAG, "roleInfo is null");
            return;
        }
        // Pairs each field name with its value so one loop can name the field; for example a role
        // with gameRoleLevel "" logs roleInfo.gameRoleLevel is empty.
        String[][] fields = {
                {"serverID", roleInfo.getServerID()},
                {"serverName", roleInfo.getServerName()},
                {"gameRoleID", roleInfo.getGameRoleID()},
                {"gameRoleName", roleInfo.getGameRoleName()},
                {"gameRoleLevel", roleInfo.getGameRoleLevel()}};
        for (String[] field : fields) {
            if (TextUtils.isEmpty(field[1])) {
                Log.e(LOG_TAG, "roleInfo." + field[0] + " is empty");
            }
        }
    }
}
