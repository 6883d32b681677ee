package com.welnerel.apiadapter;

import android.app.Activity;

import com.welnerel.entity.GameRoleInfo;
import com.welnerel.entity.UserInfo;

/**
 * 用户相关功能
 */
public interface IUserAdapter {

    /**
     * 登录
     */
    void login(Activity activity);

    /**
     * 设置角色扩展信息
     *
     * @param activity      当前Activity
     * @param gameRoleInfo  角色信息
     * @param isCreated       是否新创建 true/false
     */
    void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreated);

    /**
     * @param activity  当前Activity
     * @return 用户信息
     */
    UserInfo getUserInfo(Activity activity);
    /**
     * 注销
     *
     * @param activity 当前Activity
     */
    void logout(Activity activity);

}
