package com.welnerel.apiadapter;

import android.app.Activity;

import com.welnerel.BaseCallBack;

/**
 * 渠道sdk为适配器功能扩展的编程接口
 */
public interface IExtendAdapter {
    /**
     * @param functionId 功能类型标记
     * @return 是否支持该功能
     */
    boolean isFunctionSupported(int functionId);

    /**
     * 调用指定功能方法
     *
     * @param activity     当前Activity
     * @param functionId 功能标记
     */
    String callFunction(Activity activity, int functionId);

    /**
     * 调用指定功能方法
     *
     * @param activity      当前Activity
     * @param functionId  功能标记
     * @param functionParams 功能参数
     */
    void callFunctionWithParams(Activity activity, int functionId, Object... functionParams);

    /**
     * 调用指定功能方法
     *
     * @param activity      当前Activity
     * @param functionId  功能标记
     * @param baseCallBack   渠道回调
     * @param functionParams 功能参数
     */
    void callFunctionWithParamsCallBack(Activity activity, int functionId, BaseCallBack baseCallBack, Object... functionParams);
}
