/*
 * The game registers one through Platform.setInitNotifier; a later set replaces it.
 */
package com.welnerel.notifier;

/**
 * 初始化回调
 */
public interface InitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
