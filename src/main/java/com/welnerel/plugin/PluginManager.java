/*
 * Keeps plugins in a list in registration order and calls each with the same node, context and
 * arguments, whatever the node. A plugin added twice is called twice, none can be removed, and an
 * exception from one propagates and skips the rest.
 */
package com.welnerel.plugin;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理，按节点调用游戏注册的插件
 */
public class PluginManager {

    private static PluginManager _instance = null;

    private final List<Plugin> _plugins = new ArrayList<Plugin>();

    public static PluginManager getInstance() {
        if (_instance == null) {
            _instance = new PluginManager();
        }
        return _instance;
    }

    public void addPlugin(Plugin plugin) {
        _plugins.add(plugin);
    }

    public void callPlugin(int node, Context context, Object... args) {
        for (Plugin plugin : _plugins) {
            plugin.callPlugin(node, context, args);
        }
    }
}
