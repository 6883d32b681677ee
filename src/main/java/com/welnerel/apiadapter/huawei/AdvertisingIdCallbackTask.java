package com.welnerel.apiadapter.huawei;

class AdvertisingIdCallbackTask implements Runnable {
    final AdvertisingIdTask outer;

    AdvertisingIdCallbackTask(AdvertisingIdTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.callBack.onSuccess(outer.advertisingInfo);
    }
}
