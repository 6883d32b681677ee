package com.welnerel.apiadapter.huawei;

class ConnectReferrerTask implements Runnable {
    final ExtendAdapter outer;

    ConnectReferrerTask(ExtendAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.startInstallReferrer(outer.activity);
    }
}
