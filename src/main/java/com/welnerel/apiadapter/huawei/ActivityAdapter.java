/*
 * Implements the lifecycle adapter for the Huawei channel as a holder-based singleton. A static
 * application context, set in onApplicationInit or onCreate and cleared in onDestroy, backs
 * getResId's resource lookups. onActivityResult routes results by request code to UserAdapter for
 * sign-in or to PayAdapter for the pay flows. onPause and onResume hide and show the HMS floating
 * window, but only once SdkAdapter holds an API client and UserAdapter holds a user.
 */
package com.welnerel.apiadapter.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.jos.games.Games;
import com.welnerel.apiadapter.IActivityAdapter;
import com.welnerel.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {

    /**
     * Used as the log tag everywhere in this class; it stays empty until onApplicationInit builds
     * it.
     */
    public static String channelName = "";
    private static Context appContext = null;

    public static ActivityAdapter getInstance() {
        // Class initialization of AdapterHolder creates exactly one instance, on first access.
        return ActivityAdapter.AdapterHolder.instance;
    }

    /**
     * Relies on appContext from onApplicationInit or onCreate. Calling this before either, or
     * after onDestroy until the next onCreate, throws NullPointerException.
     */
    public static int getResId(String resName, String restype) {
        // getIdentifier returns 0 when no resource with that name and type exists.
        return appContext.getResources().getIdentifier(resName, restype, appContext.getPackageName());
    }

    /**
     * These codes are matched in onActivityResult and must equal the codes used when the matching
     * activities are started.
     */
    final static int REQUEST_SIGN_IN = 3000;
    final static int REQUEST_PAY = 3001;
    final static int REQUEST_PAY_RESULT = 3002;
    final static int REQUEST_PAY_ALT = 3004;
    final static int REQUEST_PURCHASE = 3005;

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(channelName, "onActivityResult");
        // The checks are separate ifs, but since the codes are distinct, at most one branch runs
        // per call.
        if (REQUEST_SIGN_IN == requestCode) {
            UserAdapter.getInstance().handleSignInResult(activity, data);
        }
        if (REQUEST_PAY_RESULT == requestCode) {
            PayAdapter.getInstance().handlePayResult(activity, data);
        }
        if (REQUEST_PAY == requestCode) {
            // This handler receives no result Intent, unlike the other pay handlers.
            PayAdapter.getInstance().handlePay(activity);
        }
        if (REQUEST_PURCHASE == requestCode) {
            PayAdapter.getInstance().handlePurchasePayResult(activity, data);
        }
    }

    @Override
    public void onApplicationInit(Context applicationContext) {
        appContext = applicationContext;
        // For example, a config value of "huawei" gives the tag "channel.huawei".
        channelName = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(channelName, "onApplicationInit");
        // The cast requires an Application context; any other Context throws ClassCastException.
        HuaweiMobileServicesUtil.setApplication((Application) applicationContext);
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(channelName, "onCreate");
        // Resetting the context here makes getResId work again after an onDestroy.
        appContext = activity.getApplicationContext();
        HiAnalyticsTools.enableLog();
        HiAnalyticsInstance instance = HiAnalytics.getInstance(activity);
        Log.d(channelName, "HiAnalytics:" + instance);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(channelName, "onNewIntent");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(channelName, "onRestart");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(channelName, "onDestroy");
        // Clearing the context here makes getResId fail until the next onCreate.
        appContext = null;
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(channelName, "onPause");
        // Both conditions are needed: the floating window is touched only after the API client
        // exists and a user has signed in.
        if (SdkAdapter.getInstance().apiClient != null && UserAdapter.getInstance().getUserInfo(activity) != null) {
            Games.getBuoyClient(activity).hideFloatWindow();
        }
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(channelName, "onResume");
        if (SdkAdapter.getInstance().apiClient != null && UserAdapter.getInstance().getUserInfo(activity) != null) {
            Games.getBuoyClient(activity).showFloatWindow();
        }
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(channelName, "onStart");
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(channelName, "onStop");
    }


    private static class AdapterHolder {
        static ActivityAdapter instance = new ActivityAdapter();

        private AdapterHolder() {}
    }


}
