/*
 * PluginManager calls each registered plugin for every node, with a context and free arguments.
 */
package com.welnerel.plugin;

import android.content.Context;

/**
 * 游戏注册的插件
 */
public interface Plugin {

    void callPlugin(int node, Context context, Object... args);
}
