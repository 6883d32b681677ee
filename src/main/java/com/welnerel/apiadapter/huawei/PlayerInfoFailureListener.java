package com.welnerel.apiadapter.huawei;

import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.common.ApiException;
import com.welnerel.BaseCallBack;

class PlayerInfoFailureListener implements OnFailureListener {
    final ExtendAdapter outer;
    private final BaseCallBack callBack;

    PlayerInfoFailureListener(ExtendAdapter outer, BaseCallBack callBack) {
        this.outer = outer;
        this.callBack = callBack;
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ApiException) {
            int rtnCode = ((ApiException) e).getStatusCode();
            String errorMsg = "rtnCode:" + rtnCode;
            Log.e(outer.TAG, errorMsg);
            // these codes are reported as an adult, real-named overseas player
            if (rtnCode == 7002 || rtnCode == 7006) {
                outer.RealNameCallBack(18, true, "overseas", callBack);
            }
            outer.CallBackFailed(rtnCode + "", callBack);
        }
    }
}
