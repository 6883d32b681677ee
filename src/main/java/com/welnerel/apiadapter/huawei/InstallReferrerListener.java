/*
 * Receives the install referrer connection result for one client and turns it into a callback
 * result on the UI thread through ExtendAdapter.postResultToUi. On a successful connection it
 * reads the referrer string and reports it as success. Failed reads and the non-zero setup codes
 * are reported as failures with a code and a text message. A disconnect is only logged.
 */
package com.welnerel.apiadapter.huawei;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;
import com.welnerel.BaseCallBack;

import java.io.IOException;

class InstallReferrerListener implements InstallReferrerStateListener {
    final ExtendAdapter adapter;
    private final InstallReferrerClient client;
    private final BaseCallBack callBack;

    InstallReferrerListener(ExtendAdapter adapter, InstallReferrerClient client, BaseCallBack callBack) {
        this.adapter = adapter;
        this.client = client;
        this.callBack = callBack;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // Only logged, so a disconnect produces no callback result.
        Log.i(adapter.TAG, "onInstallReferrerServiceDisconnected");
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        String result;
        switch (responseCode) {
            // postResultToUi forwards the code unchanged, so code 0 sends the referrer string to
            // onSuccess.
            case 0: // connected
                Log.i(adapter.TAG, "connect ads kit ok");
                try {
                    ReferrerDetails rd = client.getInstallReferrer();
                    result = rd.getInstallReferrer();
                    Log.d(adapter.TAG, "getChannelInfo, channelInfo:" + adapter.advertisingInfo + ", installTime:"
                            + rd.getInstallBeginTimestampMillisecond() + ",click time:" + rd.getReferrerClickTimestampMillisecond());
                    adapter.postResultToUi(result, responseCode, callBack);
                } catch (RemoteException e) {
                    result = "getInstallReferrer RemoteException: " + e.getMessage();
                    Log.i(adapter.TAG, result);
                    // The exception's hash code serves as the failure code.
                    adapter.postResultToUi(result, e.hashCode(), callBack);
                } catch (IOException e) {
                    result = "getInstallReferrer IOException: " + e.getMessage();
                    Log.i(adapter.TAG, "getInstallReferrer IOException: " + e.getMessage());
                    adapter.postResultToUi(result, e.hashCode(), callBack);
                }
                break;
            case 1:
                Log.i(adapter.TAG, "SERVICE_UNAVAILABLE");
                // Codes 1 and 2, and any other non-zero code below, reach onFailed with that same
                // code and a text label.
                adapter.postResultToUi("SERVICE_UNAVAILABLE", responseCode, callBack);
                break;
            case 2:
                Log.i(adapter.TAG, "FEATURE_NOT_SUPPORTED");
                adapter.postResultToUi("FEATURE_NOT_SUPPORTED", responseCode, callBack);
                break;
            default:
                result = "responseCode: " + responseCode;
                Log.i(adapter.TAG, "responseCode: " + responseCode);
                adapter.postResultToUi(result, responseCode, callBack);
        }
    }
}
