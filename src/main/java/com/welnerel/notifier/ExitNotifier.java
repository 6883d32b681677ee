/*
 * The game registers one through Platform.setExitNotifier; a later set replaces it.
 */
package com.welnerel.notifier;

/**
 * 退出回调
 */
public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
