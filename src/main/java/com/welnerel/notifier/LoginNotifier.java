/*
 * Connect.login calls onSuccess with the verified user, or onFailed with the server message and an
 * empty trace.
 */
package com.welnerel.notifier;

import com.welnerel.entity.UserInfo;

/**
 * 登录（及切换账号）回调
 */
public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
