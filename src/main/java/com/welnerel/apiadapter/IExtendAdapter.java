package com.welnerel.apiadapter;

import android.app.Activity;

import com.welnerel.BaseCallBack;

/**
 * 渠道sdk为适配器功能扩展的编程接口
 */
public interface IExtendAdapter {
    /**
     * @param $functionType 功能类型标记
     * @return 是否支持该功能
     */
    boolean isFunctionSupported(int $functionType);

    /**
     * 调用指定功能方法
     *
     * @param activity     当前Activity
     * @param $functionCode 功能标记
     */
    String callFunction(Activity activity, int $functionCode);

    /**
     * 调用指定功能方法
     *
     * @param activity      当前Activity
     * @param $functionCode  功能标记
     * @param functionParams 功能参数
     */
    void callFunctionWithParams(Activity activity, int $functionCode, Object... functionParams);

    /**
     * 调用指定功能方法
     *
     * @param activity      当前Activity
     * @param $functionCode  功能标记
     * @param baseCallBack   渠道回调
     * @param functionParams 功能参数
     */
    void callFunctionWithParamsCallBack(Activity activity, int $functionCode, BaseCallBack baseCallBack, Object... functionParams);
}
