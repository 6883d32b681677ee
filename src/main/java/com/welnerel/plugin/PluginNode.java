/*
 * Node codes passed to PluginManager.callPlugin; every plugin receives every node and has to
 * filter by value.
 */
package com.welnerel.plugin;

/**
 * 插件的调用节点
 */
public final class PluginNode {

    public static final int BEFORE_LOGIN = 1;

    public static final int SET_GAME_ROLE = 2;

    public static final int BEFORE_LOGOUT = 3;
}
