/*
 * Runs on the UI thread and passes the task's two-element advertising info array to the task's
 * callback.
 */
package com.welnerel.apiadapter.huawei;

class AdvertisingIdCallbackTask implements Runnable {
    final AdvertisingIdTask task;

    AdvertisingIdCallbackTask(AdvertisingIdTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callBack.onSuccess(task.advertisingInfo);
    }
}
