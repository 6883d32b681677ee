package com.welnerel.apiadapter.huawei;

class CallBackResultTask implements Runnable {
    final ExtendAdapter outer;
    private final int resultCode;
    private final String message;

    CallBackResultTask(ExtendAdapter outer, int resultCode, String msg) {
        this.outer = outer;
        this.resultCode = resultCode;
        this.message = msg;
    }

    @Override
    public void run() {
        if (resultCode == 0) {
            outer.callBack.onSuccess(message);
        } else {
            outer.callBack.onFailed(resultCode, message);
        }
    }
}
