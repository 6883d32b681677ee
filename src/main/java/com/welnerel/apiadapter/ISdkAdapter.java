package com.welnerel.apiadapter;

import android.app.Activity;

/**
 * Sdk功能
 */
public interface ISdkAdapter {

    /**
     * 初始化SDK
     *
     * @param activity 当前Activity
     */
    void init(Activity activity);

    /**
     * 检查更新
     *
     * @param activity 当前Activity
     */
    void checkUpdate(Activity activity);

    /**
     * 是否显示退出对话框 true 显示游戏自身退出游戏，false不显示游戏自身游戏退出窗口
     */
    boolean isShowExitDialog();

    /**
     * 退出
     *
     * @param activity 当前Activity
     */
    void exit(Activity activity);

    /**
     * @return 获取渠道SDK版本号
     */
    String getChannelSdkVersion();

    /**
     * @return 获取SDK子版本号
     */
    String getSdkSubVersion();


}
