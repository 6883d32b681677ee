/*
 * Holds the SDK's fixed values: version and code, debug switch, directory and key names, charset,
 * the enabled-flag and null markers, the default error code and the library name. Only
 * channelCode, appKey and appSecret are mutable statics; each starts empty and is meant to be
 * assigned at runtime.
 */
package com.welnerel.constants;

/**
 * sdk常量的维护类
 */
public final class SdkConstants {

    public static final String SDK_VERSION = "2.8.1";

    public static final int SDK_CODE = 1;

    /**
     * 是否为开发模式
     */
    public static final boolean DEBUG_MODE = false;

    public static final String UCQK_DIR = "UcQkDir";

    /**
     * 字符编码
     */
    public static final String CHARSET = "UTF-8";

    public static final String PACKAGE_KEY = "com_qk";

    public static final String DEVICE_ID_KEY = "device_id";

    /**
     * 开启标记
     */
    public static final String FLAG_ENABLED = "1";

    /**
     * 空值
     */
    public static final String NULL_VALUE = "null";

    /**
     * 渠道编码
     */
    public static String channelCode = "";

    /**
     * 游戏appKey
     */
    public static String appKey = "";

    /**
     * 游戏appSecret
     */
    public static String appSecret = "";


    /**
     * 错误编码
     */
    public static final String ERROR_CODE_DEFAULT = "30001";

    /**
     * 库名称
     */
    public static final String LIB_NAME = "BaseLib";
}
