package com.welnerel.apiadapter.huawei;

import com.welnerel.BaseCallBack;

class CallBackResultTask implements Runnable {
    final ExtendAdapter outer;
    private final int resultCode;
    private final String message;
    private final BaseCallBack callBack;

    CallBackResultTask(ExtendAdapter outer, int resultCode, String msg, BaseCallBack callBack) {
        this.outer = outer;
        this.resultCode = resultCode;
        this.message = msg;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        if (resultCode == 0) {
            callBack.onSuccess(message);
        } else {
            callBack.onFailed(resultCode, message);
        }
    }
}
