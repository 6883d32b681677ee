/*
 * Builds the factory class name from quicksdk_channel_name, so huawei gives
 * com.welnerel.apiadapter.huawei.AdapterFactory, and instantiates it reflectively, a new object on
 * each call. Any failure, such as a missing class, is logged and returns null.
 */
package com.welnerel.utility;

import android.util.Log;

import com.welnerel.apiadapter.IAdapterFactory;

/**
 * 按配置中的渠道名加载渠道适配器工厂
 */
public class AdapterFactoryLoader {

    private static final String LOG_TAG = "BaseLib.AdapterFactoryLoader";

    public static IAdapterFactory getAdapterFactory() {
        String className = "com.welnerel.apiadapter."
                + AppConfig.getInstance().getConfigValue("quicksdk_channel_name") + ".AdapterFactory";
        try {
            return (IAdapterFactory) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e(LOG_TAG, "cannot load " + className + ": " + e);
            return null;
        }
    }
}
