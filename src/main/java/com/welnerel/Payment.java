/*
 * Starts a payment through the channel's pay adapter, unless paymentEnabled is off. When it is
 * off, pay logs, reports failure through the pay notifier if one is set, and returns without
 * touching the adapter. Otherwise it passes the current user's UID, or null when no user is
 * stored, together with the order and the role.
 */
package com.welnerel;

import android.app.Activity;
import android.util.Log;

import com.welnerel.apiadapter.IAdapterFactory;
import com.welnerel.entity.GameRoleInfo;
import com.welnerel.entity.OrderInfo;
import com.welnerel.entity.UserInfo;
import com.welnerel.utility.AdapterFactoryLoader;

/**
 * 支付
 */
public class Payment {

    private static final String LOG_TAG = "BaseLib.Payment";

    private static Payment _instance = null;

    private final IAdapterFactory _adapterFactory;

    /**
     * 注销后关闭，下次登录成功后打开
     */
    public boolean paymentEnabled = true;

    private Payment() {
        _adapterFactory = AdapterFactoryLoader.getAdapterFactory();
    }

    public static Payment getInstance() {
        if (_instance == null) {
            _instance = new Payment();
        }
        return _instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        // Connect.login sets this flag back to true once the server verifies a login.
        if (!paymentEnabled) {
            Log.e(LOG_TAG, "payment disabled");
            if (Platform.getInstance().getPayNotifier() != null) {
                Platform.getInstance().getPayNotifier().onFailed(
                        orderInfo == null ? "" : orderInfo.getCpOrderID(), "payment disabled, login first", "");
            }
            return;
        }
        UserInfo userInfo = User.getInstance().getUserInfo();
        _adapterFactory.adtPay().pay(activity, userInfo == null ? null : userInfo.getUID(), null, orderInfo, roleInfo);
    }
}
