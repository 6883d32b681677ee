/*
 * Facade that hands each extended-function call to the channel's extend adapter, taken from the
 * adapter factory when the singleton is first created. Support checks, plain calls, calls with
 * parameters and calls that answer through a BaseCallBack go there unchanged. callPlugin goes to
 * PluginManager instead, which calls every registered plugin with the node.
 */
package com.welnerel;

import android.app.Activity;

import com.welnerel.apiadapter.IExtendAdapter;
import com.welnerel.plugin.PluginManager;
import com.welnerel.utility.AdapterFactoryLoader;

/**
 * 渠道扩展功能
 */
public class Extend {

    private static Extend _instance = null;

    private final IExtendAdapter _extendAdapter;

    private Extend() {
        _extendAdapter = AdapterFactoryLoader.getAdapterFactory().adtExtend();
    }

    public static Extend getInstance() {
        if (_instance == null) {
            _instance = new Extend();
        }
        return _instance;
    }

    public boolean isFunctionSupported(int functionType) {
        return _extendAdapter.isFunctionSupported(functionType);
    }

    public String callFunction(Activity activity, int functionCode) {
        return _extendAdapter.callFunction(activity, functionCode);
    }

    public void callFunctionWithParams(Activity activity, int functionCode, Object... functionParams) {
        _extendAdapter.callFunctionWithParams(activity, functionCode, functionParams);
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionCode, BaseCallBack baseCallBack,
                                               Object... functionParams) {
        _extendAdapter.callFunctionWithParamsCallBack(activity, functionCode, baseCallBack, functionParams);
    }

    /**
     * 调用该节点上的插件
     */
    public void callPlugin(Activity activity, int node, Object... args) {
        // The argument order switches here: PluginManager takes the node before the activity.
        PluginManager.getInstance().callPlugin(node, activity, args);
    }
}
