// Stand-in for the HMS games entry point (not the real SDK).
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class Games {
    private static final BuoyClient BUOY = new BuoyClient();

    public static PlayersClient getPlayersClient(Activity activity, AuthHuaweiId account) {
        return new PlayersClient(account);
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return BUOY;
    }
}
