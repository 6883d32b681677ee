/*
 * Handles a failed player extra info request. Codes 7002 and 7006 are first reported as an adult,
 * real-named player with "overseas" as the extra text. Only ApiException failures lead to a
 * callback.
 */
package com.welnerel.apiadapter.huawei;

import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.common.ApiException;
import com.welnerel.BaseCallBack;

class PlayerInfoFailureListener implements OnFailureListener {
    final ExtendAdapter adapter;
    private final BaseCallBack callBack;

    PlayerInfoFailureListener(ExtendAdapter adapter, BaseCallBack callBack) {
        this.adapter = adapter;
        this.callBack = callBack;
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ApiException) {
            int rtnCode = ((ApiException) e).getStatusCode();
            String errorMsg = "rtnCode:" + rtnCode;
            Log.e(adapter.TAG, errorMsg);
            // these codes are reported as an adult, real-named overseas player
            if (rtnCode == 7002 || rtnCode == 7006) {
                adapter.RealNameCallBack(18, true, "overseas", callBack);
            }
            // Runs for every ApiException, including 7002 and 7006 after the real-name report
            // above.
            adapter.CallBackFailed(rtnCode + "", callBack);
        }
    }
}
