package com.welnerel.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Activity 与 Application 生命周期的适配接口
 */

public interface IActivityAdapter {

    /**
     * Activity 的onCreate 回调监听器
     *
     * @param activity 当前Activity
     */
    void onCreate(Activity activity);

    /**
     * Activity 的 onActivityResult回调方法
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Activity 的 onNewIntent 回调监听器
     */
    void onNewIntent(Intent intent);

    /**
     * Activity 的onRestart 回调监听器
     *
     * @param activity 当前Activity
     */
    void onRestart(Activity activity);

    /**
     * Activity的 onPause 回调监听器
     *
     * @param activity 当前Activity
     */
    void onPause(Activity activity);

    /**
     * Activity的onResume 回调监听器
     *
     * @param activity 当前Activity
     */
    void onResume(Activity activity);

    /**
     * Activity的 onStart 回调监听器
     *
     * @param activity 当前Activity
     */
    void onStart(Activity activity);

    /**
     * Activity的 onStop 回调监听器
     *
     * @param activity 当前Activity
     */
    void onStop(Activity activity);

    /**
     * Activity的 onDestroy 回调监听器
     *
     * @param activity 当前Activity
     */
    void onDestroy(Activity activity);

    /**
     * Application的onApplicationInit回调监听器
     *
     * @param applicationContext 当前ApplicationContext
     */
    void onApplicationInit(Context applicationContext);


}
