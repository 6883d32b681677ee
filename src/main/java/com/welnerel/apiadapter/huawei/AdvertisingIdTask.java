package com.welnerel.apiadapter.huawei;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

class AdvertisingIdTask implements Runnable {
    final ExtendAdapter outer;
    private final Activity activity;

    AdvertisingIdTask(ExtendAdapter outer, Activity act) {
        this.outer = outer;
        this.activity = act;
    }

    @Override
    public void run() {
        AdvertisingIdClient.Info info;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(activity);
            if (info != null) {
                Log.i(outer.TAG, "info id="
                        + info.getId()
                        + ", isLimitAdTrackingEnabled="
                        + info.isLimitAdTrackingEnabled());

                outer.advertisingInfo = new String[]{info.getId(), info.isLimitAdTrackingEnabled() + ""};
                activity.runOnUiThread(new AdvertisingIdCallbackTask(this));
            }
        } catch (IOException e) {
            Log.i(outer.TAG, "getAdvertisingIdInfo Exception: " + e.toString());
        }
    }
}
