package com.welnerel.apiadapter.huawei;

import com.welnerel.BaseCallBack;

class ConnectReferrerTask implements Runnable {
    final ExtendAdapter outer;
    private final BaseCallBack callBack;

    ConnectReferrerTask(ExtendAdapter outer) {
        this.outer = outer;
        this.callBack = outer.callBack;
    }

    @Override
    public void run() {
        outer.startInstallReferrer(outer.activity, callBack);
    }
}
