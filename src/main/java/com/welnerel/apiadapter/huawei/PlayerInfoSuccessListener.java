/*
 * Converts a successful player extra info result into an age code and real-name flag for
 * ExtendAdapter.RealNameCallBack. The play duration is passed as text and ends up under "other" in
 * the result JSON. A null result is reported as a failure.
 */
package com.welnerel.apiadapter.huawei;

import android.util.Log;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.welnerel.BaseCallBack;

class PlayerInfoSuccessListener implements OnSuccessListener<PlayerExtraInfo> {
    final ExtendAdapter adapter;
    private final BaseCallBack callBack;

    PlayerInfoSuccessListener(ExtendAdapter adapter, BaseCallBack callBack) {
        this.adapter = adapter;
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(PlayerExtraInfo playerExtraInfo) {
        // Obtains the identity and game duration.
        if (playerExtraInfo != null) {
            Log.e(adapter.TAG, "IsRealName: " + playerExtraInfo.getIsRealName()
                    + ", IsAdult: " + playerExtraInfo.getIsAdult()
                    + ", PlayerId: " + playerExtraInfo.getPlayerId()
                    + ", PlayerDuration: " + playerExtraInfo.getPlayerDuration());

            int age;
            // Age code: -1 when the player is not real-named and 0 when real-named, overridden to
            // 18 for adults. For example, real-named but not adult gives 0, and an adult always
            // gives 18.
            if (!playerExtraInfo.getIsRealName()) {
                age = -1;
            } else {
                age = 0;
            }
            if (playerExtraInfo.getIsAdult()) {
                age = 18;
            }

            /**
             * other should input string
             */
            adapter.RealNameCallBack(age, playerExtraInfo.getIsRealName(),
                    playerExtraInfo.getPlayerDuration() + "",callBack);
        } else {
            Log.e(adapter.TAG, "Player extra info is empty.");
            // A null result goes to onFailed as JSON with the text under "msg".
            adapter.CallBackFailed("Player extra info is empty.", callBack);
        }
    }
}
