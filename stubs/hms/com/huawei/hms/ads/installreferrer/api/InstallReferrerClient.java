// Stand-in for the HMS install referrer client: reports the device's installReferrer, if any (not the real SDK).
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

import java.io.IOException;

public class InstallReferrerClient {
    public static String installReferrer;

    private ReferrerDetails details;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Replies synchronously from the static field without binding any service, whereas the real
     * client connects asynchronously.
     */
    public void startConnection(InstallReferrerStateListener listener) {
        if (installReferrer == null) {
            listener.onInstallReferrerSetupFinished(2);
            return;
        }
        details = new ReferrerDetails(installReferrer, System.currentTimeMillis());
        listener.onInstallReferrerSetupFinished(0);
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException, IOException {
        if (details == null) {
            throw new IOException("not connected");
        }
        return details;
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
