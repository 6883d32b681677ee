/*
 * Each channel implements it to hand out its user, SDK, pay, extend and activity adapters.
 */
package com.welnerel.apiadapter;

/**
 * 渠道适配器工厂
 */
public interface IAdapterFactory {

    IUserAdapter adtUser();

    ISdkAdapter adtSdk();

    IPayAdapter adtPay();

    IExtendAdapter adtExtend();

    IActivityAdapter adtActivity();
}
