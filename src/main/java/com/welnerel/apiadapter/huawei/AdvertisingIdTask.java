/*
 * Looks up the HMS advertising ID on the worker thread that ExtendAdapter starts, then reports the
 * outcome on the activity's UI thread. On success the ID and the tracking flag are stored on both
 * the adapter and this task, and AdvertisingIdCallbackTask reads the task's copy. A null result or
 * an IOException is sent to onFailed through CallBackResultTask.
 */
package com.welnerel.apiadapter.huawei;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.welnerel.BaseCallBack;

import java.io.IOException;

class AdvertisingIdTask implements Runnable {
    final ExtendAdapter adapter;
    private final Activity activity;
    final BaseCallBack callBack;
    String[] advertisingInfo;

    AdvertisingIdTask(ExtendAdapter adapter, Activity act) {
        this.adapter = adapter;
        this.activity = act;
        this.callBack = adapter.callBack;
    }

    @Override
    public void run() {
        AdvertisingIdClient.Info info;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(activity);
            if (info != null) {
                Log.i(adapter.TAG, "info id="
                        + info.getId()
                        + ", isLimitAdTrackingEnabled="
                        + info.isLimitAdTrackingEnabled());

                // The array holds the ID and the limit-tracking flag as text, so an enabled flag
                // becomes "true".
                adapter.advertisingInfo = advertisingInfo = new String[]{info.getId(), info.isLimitAdTrackingEnabled() + ""};
                activity.runOnUiThread(new AdvertisingIdCallbackTask(this));
            } else {
                // A null info object is reported as failure code -1.
                activity.runOnUiThread(new CallBackResultTask(-1, "getAdvertisingIdInfo: no info", callBack));
            }
        } catch (IOException e) {
            Log.i(adapter.TAG, "getAdvertisingIdInfo Exception: " + e.toString());
            // The exception's hash code is used as the failure code, so the code differs for each
            // exception instance.
            activity.runOnUiThread(new CallBackResultTask(e.hashCode(), "getAdvertisingIdInfo Exception: " + e, callBack));
        }
    }
}
