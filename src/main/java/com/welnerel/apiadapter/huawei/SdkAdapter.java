/*
 * Connects the game to HMS game services and reports init and exit results to the platform. init
 * builds and connects an HuaweiApiClient; once connected it reports success and starts an
 * app-update check, while exit sends an exit player event through UserAdapter when a user is
 * logged in. Each outcome goes to the matching notifier held by Platform, and is only logged when
 * that notifier is null. One instance is shared through getInstance, so the apiClient field is the
 * same for every caller.
 */
package com.welnerel.apiadapter.huawei;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.api.game.HuaweiGame;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.welnerel.Platform;
import com.welnerel.apiadapter.ISdkAdapter;
import com.welnerel.ex.ExCollector;
import com.welnerel.ex.ExNode;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

    /**
     * Read once, when this class is initialized, from ActivityAdapter.channelName; the static
     * printThrowableInfo logs under it too.
     */
    static String logTag = ActivityAdapter.channelName;
    /**
     * Null until init runs, then replaced on each init call.
     */
    public HuaweiApiClient apiClient;
    public BuoyClient buoyClient;
    private boolean showExitDialog = false;

    /**
     * The instance is created once, on first call, by the class initialization of AdapterHolder.
     */
    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * Renders the full stack trace into one string so it lands in the log as a single error entry,
     * fenced by begin and end markers; UserAdapter reuses it for its failures.
     */
    public static void printThrowableInfo(Throwable e) {

        Log.e(logTag, "====printThrowableInfo begin====");
        StringWriter stringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(stringWriter);
        e.printStackTrace(pw);
        Log.e(logTag, stringWriter.toString());
        Log.e(logTag, "====printThrowableInfo end====");
    }

    @Override
    public String getChannelSdkVersion() {
        return "4.0.3.302";
    }

    @Override
    public String getSdkSubVersion() {
        return "88";
    }

    @Override
    public void init(final Activity activity) {

        Log.d(logTag, "init");
        try {
            JosAppsClient appsClient = JosApps.getJosAppsClient(activity, null);
            appsClient.init();

            apiClient = new HuaweiApiClient.Builder(activity)
                    .addApi(HuaweiGame.GAME_API)
                    .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected() {
                            // Success is reported before the update check starts, so the init
                            // notifier does not wait on it.
                            initSuccessed();
                            checkUpdate(activity);
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            Log.d(logTag, "onConnectionSuspended:" + i);
                        }
                    })
                    .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            Log.d(logTag, "onConnectionFailed:" + connectionResult.getErrorCode() + ":" + connectionResult.getErrorMessage());
                            // The failure is logged and then reported as init success, so the init
                            // notifier's failure path is reached only by exceptions thrown in init
                            // itself.
                            initSuccessed();
                        }
                    }).build();

            apiClient.connect(activity);
        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.INIT);
            initFailed(ex);
        }
    }

    @Override
    public void checkUpdate(final Activity activity) {
        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(activity);
        appUpdateClient.checkAppUpdate(activity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    // Both codes fall back to the same default when the extra is absent; they are
                    // only logged, never acted on.
                    int status = intent.getIntExtra("status", 3004);
                    int rtnCode = intent.getIntExtra("failcause", 3004);
                    String rtnMessage = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    if (info instanceof ApkUpgradeInfo) {
                        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(activity);
                        appUpdateClient.showUpdateDialog(activity, (ApkUpgradeInfo) info, false);
                        Log.i(logTag, "checkUpdatePop success");
                    }
                    Log.d(logTag, "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {

            }

            @Override
            public void onMarketStoreError(int i) {

            }

            @Override
            public void onUpdateStoreError(int i) {

            }
        });
    }

    @Override
    public boolean isShowExitDialog() {
        return showExitDialog;
    }

    @Override
    public void exit(Activity activity) {

        Log.d(logTag, "exit");
        try {
            // The exit event is sent only with a logged-in user, because submitPlayerEvent
            // dereferences getUserInfo(...).getUID().
            if (UserAdapter.getInstance().getUserInfo(activity) != null) {
                UserAdapter.getInstance().submitPlayerEvent(activity, true);
            }
            // Success is reported right away, without waiting for the exit event task to finish.
            exitSuccessed();

        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.EXIT);
            exitFailed(ex);
        }

    }

    public void initFailed(String content) {

        Log.e(logTag, "init failed:" + content);
        if (Platform.getInstance().getInitNotifier() != null) {
            // A null message becomes an empty string; the Throwable variant below passes
            // getMessage() through, which may be null.
            Platform.getInstance().getInitNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void initFailed(Throwable ex) {

        Log.e(logTag, "init failed");
        printThrowableInfo(ex);
        if (Platform.getInstance().getInitNotifier() != null) {
            Platform.getInstance().getInitNotifier().onFailed(ex.getMessage(), "");
        }
    }

    public void initSuccessed() {

        Log.d(logTag, "init successed");
        if (Platform.getInstance().getInitNotifier() != null) {
            Platform.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void exitFailed(String content) {

        Log.e(logTag, "exit failed :" + content);
        if (Platform.getInstance().getExitNotifier() != null) {
            Platform.getInstance().getExitNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void exitFailed(Throwable ex) {

        Log.e(logTag, "exit failed");
        printThrowableInfo(ex);
        if (Platform.getInstance().getExitNotifier() != null) {
            Platform.getInstance().getExitNotifier().onFailed(ex.getMessage(), "");
        }
    }

    public void exitSuccessed() {

        Log.d(logTag, "exit successed");
        if (Platform.getInstance().getExitNotifier() != null) {
            Platform.getInstance().getExitNotifier().onSuccess();
        }
    }

    static class AdapterHolder {

        static SdkAdapter instance = new SdkAdapter();

        private AdapterHolder() {
        }
    }
}
