/*
 * Registered through Platform.setLogoutNotifier; like init and exit it has a success and a failure
 * case but no cancel.
 */
package com.welnerel.notifier;

/**
 * 注销回调
 */
public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
