/*
 * Channel factory that AdapterFactoryLoader finds by class name: a quicksdk_channel_name of huawei
 * builds com.welnerel.apiadapter.huawei.AdapterFactory, which is created through its implicit
 * public no-argument constructor. Each method returns that adapter's singleton, so repeated
 * lookups get the same instance.
 */
package com.welnerel.apiadapter.huawei;

import com.welnerel.apiadapter.IActivityAdapter;
import com.welnerel.apiadapter.IAdapterFactory;
import com.welnerel.apiadapter.IExtendAdapter;
import com.welnerel.apiadapter.IPayAdapter;
import com.welnerel.apiadapter.ISdkAdapter;
import com.welnerel.apiadapter.IUserAdapter;

public class AdapterFactory implements IAdapterFactory {

    @Override
    public IUserAdapter adtUser() {
        return UserAdapter.getInstance();
    }

    @Override
    public ISdkAdapter adtSdk() {
        return SdkAdapter.getInstance();
    }

    @Override
    public IPayAdapter adtPay() {
        return PayAdapter.getInstance();
    }

    @Override
    public IExtendAdapter adtExtend() {
        return ExtendAdapter.getInstance();
    }

    @Override
    public IActivityAdapter adtActivity() {
        return ActivityAdapter.getInstance();
    }
}
