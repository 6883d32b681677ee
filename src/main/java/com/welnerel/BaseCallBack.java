/*
 * Receives the outcome of an extended-function call as any number of result or error values.
 */
package com.welnerel;

/**
 * 扩展功能的回调
 */
public interface BaseCallBack {

    void onSuccess(Object... result);

    void onFailed(Object... error);
}
