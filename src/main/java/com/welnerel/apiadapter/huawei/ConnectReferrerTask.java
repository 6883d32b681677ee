/*
 * A worker-thread job that opens an install referrer connection using the adapter's activity and
 * the callback captured when the job was built.
 */
package com.welnerel.apiadapter.huawei;

import com.welnerel.BaseCallBack;

class ConnectReferrerTask implements Runnable {
    final ExtendAdapter adapter;
    private final BaseCallBack callBack;

    ConnectReferrerTask(ExtendAdapter adapter) {
        this.adapter = adapter;
        this.callBack = adapter.callBack;
    }

    @Override
    public void run() {
        adapter.startInstallReferrer(adapter.activity, callBack);
    }
}
