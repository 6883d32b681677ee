package com.welnerel.apiadapter;

import android.app.Activity;

import com.welnerel.entity.GameRoleInfo;
import com.welnerel.entity.OrderInfo;

/**
 * 支付功能
 */

public interface IPayAdapter {

    /**
     * 支付
     *
     * @param activity    当前Activity
     * @param productId   产品ID
     * @param productName 产品名称
     * @param orderInfo   订单信息*
     * @param roleInfo    角色扩展信息*
     */
    void pay(Activity activity, String productId, String productName, OrderInfo orderInfo, GameRoleInfo roleInfo);

    /**
     * 计费代码代码
     *
     * @param activity  当前Activity
     * @param orderInfo 订单信息*
     * @param roleInfo  角色扩展信息
     */
    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);

    /**
     * @return 支付参数
     */
    String getPayParams();
}
