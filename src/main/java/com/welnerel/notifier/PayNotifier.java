/*
 * Payment.pay calls onFailed with the order ID, or an empty one when no order is given, while
 * payment is disabled.
 */
package com.welnerel.notifier;

/**
 * 支付回调
 */
public interface PayNotifier {

    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
