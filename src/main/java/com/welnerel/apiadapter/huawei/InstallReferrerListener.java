package com.welnerel.apiadapter.huawei;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;
import com.welnerel.BaseCallBack;

import java.io.IOException;

class InstallReferrerListener implements InstallReferrerStateListener {
    final ExtendAdapter outer;
    private final InstallReferrerClient client;
    private final BaseCallBack callBack;

    InstallReferrerListener(ExtendAdapter outer, InstallReferrerClient client, BaseCallBack callBack) {
        this.outer = outer;
        this.client = client;
        this.callBack = callBack;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Log.i(outer.TAG, "onInstallReferrerServiceDisconnected");
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        String result;
        switch (responseCode) {
            case 0: // connected
                Log.i(outer.TAG, "connect ads kit ok");
                try {
                    ReferrerDetails rd = client.getInstallReferrer();
                    result = rd.getInstallReferrer();
                    Log.d(outer.TAG, "getChannelInfo, channelInfo:" + outer.advertisingInfo + ", installTime:"
                            + rd.getInstallBeginTimestampMillisecond() + ",click time:" + rd.getReferrerClickTimestampMillisecond());
                    outer.postResultToUi(result, responseCode, callBack);
                } catch (RemoteException e) {
                    result = "getInstallReferrer RemoteException: " + e.getMessage();
                    Log.i(outer.TAG, result);
                    outer.postResultToUi(result, e.hashCode(), callBack);
                } catch (IOException e) {
                    result = "getInstallReferrer IOException: " + e.getMessage();
                    Log.i(outer.TAG, "getInstallReferrer IOException: " + e.getMessage());
                    outer.postResultToUi(result, e.hashCode(), callBack);
                }
                break;
            case 1:
                Log.i(outer.TAG, "SERVICE_UNAVAILABLE");
                outer.postResultToUi("SERVICE_UNAVAILABLE", responseCode, callBack);
                break;
            case 2:
                Log.i(outer.TAG, "FEATURE_NOT_SUPPORTED");
                outer.postResultToUi("FEATURE_NOT_SUPPORTED", responseCode, callBack);
                break;
            default:
                result = "responseCode: " + responseCode;
                Log.i(outer.TAG, "responseCode: " + responseCode);
                outer.postResultToUi(result, responseCode, callBack);
        }
    }
}
