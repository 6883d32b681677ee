/*
 * Sends a result code and message to a BaseCallBack on the thread that runs it, which is the UI
 * thread when it is posted with runOnUiThread.
 */
package com.welnerel.apiadapter.huawei;

import com.welnerel.BaseCallBack;

class CallBackResultTask implements Runnable {
    private final int resultCode;
    private final String message;
    private final BaseCallBack callBack;

    CallBackResultTask(int resultCode, String msg, BaseCallBack callBack) {
        this.resultCode = resultCode;
        this.message = msg;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        // Code 0 is success, and the message becomes the result. Any other code, including
        // negative ones, goes to onFailed with that code.
        if (resultCode == 0) {
            callBack.onSuccess(message);
        } else {
            callBack.onFailed(resultCode, message);
        }
    }
}
