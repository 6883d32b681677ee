/*
 * Facade the host calls for SDK init, exit and the activity lifecycle, forwarding each call to the
 * channel adapters from the factory loaded in the constructor. init stores the activity it is
 * given, which getActivity returns, and passes it to the SDK adapter. Every lifecycle hook,
 * including onApplicationInit with the application context, goes to the activity adapter. The host
 * activity must call these hooks from its own callbacks for the adapter to see them.
 */
package com.welnerel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welnerel.apiadapter.IActivityAdapter;
import com.welnerel.apiadapter.IAdapterFactory;
import com.welnerel.utility.AdapterFactoryLoader;

/**
 * SDK 初始化、退出与生命周期
 */
public class Sdk {

    private static Sdk _instance = null;

    private final IAdapterFactory _adapterFactory;

    /**
     * Null until init runs, and replaced by each later init call.
     */
    private Activity _activity = null;

    private Sdk() {
        _adapterFactory = AdapterFactoryLoader.getAdapterFactory();
    }

    public static Sdk getInstance() {
        if (_instance == null) {
            _instance = new Sdk();
        }
        return _instance;
    }

    /**
     * @return 初始化时传入的Activity
     */
    public Activity getActivity() {
        return _activity;
    }

    public void init(Activity activity) {
        _activity = activity;
        _adapterFactory.adtSdk().init(activity);
    }

    public void exit(Activity activity) {
        _adapterFactory.adtSdk().exit(activity);
    }

    public boolean isShowExitDialog() {
        return _adapterFactory.adtSdk().isShowExitDialog();
    }

    /**
     * Not cached: the factory is asked on each call, and the channel factory shown returns the
     * same adapter singleton every time.
     */
    private IActivityAdapter activityAdapter() {
        return _adapterFactory.adtActivity();
    }

    public void onApplicationInit(Context applicationContext) {
        activityAdapter().onApplicationInit(applicationContext);
    }

    public void onCreate(Activity activity) {
        activityAdapter().onCreate(activity);
    }

    public void onStart(Activity activity) {
        activityAdapter().onStart(activity);
    }

    public void onRestart(Activity activity) {
        activityAdapter().onRestart(activity);
    }

    public void onResume(Activity activity) {
        activityAdapter().onResume(activity);
    }

    public void onPause(Activity activity) {
        activityAdapter().onPause(activity);
    }

    public void onStop(Activity activity) {
        activityAdapter().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        activityAdapter().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        activityAdapter().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        activityAdapter().onActivityResult(activity, requestCode, resultCode, data);
    }
}
