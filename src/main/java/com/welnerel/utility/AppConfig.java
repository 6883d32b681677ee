/*
 * Loads sdk_config.properties from the classpath once, when the singleton is first requested, and
 * serves its values as raw strings, with null for a missing key. An IOException while reading is
 * logged and leaves the properties empty. The two flag getters are true only when the value equals
 * SdkConstants.FLAG_ENABLED.
 */
package com.welnerel.utility;

import android.util.Log;

import com.welnerel.constants.SdkConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取 classpath 上的配置文件 sdk_config.properties
 */
public class AppConfig {

    private static final String LOG_TAG = "BaseLib.AppConfig";
    private static final String CONFIG_FILE = "sdk_config.properties";

    private static AppConfig _instance = null;

    private final Properties _properties = new Properties();

    private AppConfig() {
        try (InputStream in = AppConfig.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
            // Reading through a reader in SdkConstants.CHARSET, rather than the raw stream that
            // Properties.load decodes as ISO-8859-1, keeps non-ASCII values such as messages
            // intact.
            _properties.load(new InputStreamReader(in, SdkConstants.CHARSET));
        } catch (IOException e) {
            Log.e(LOG_TAG, "cannot read " + CONFIG_FILE + ": " + e);
        }
    }

    public static AppConfig getInstance() {
        if (_instance == null) {
            _instance = new AppConfig();
        }
        return _instance;
    }

    public String getConfigValue(String key) {
        return _properties.getProperty(key);
    }

    public String getProductCode() {
        return getConfigValue("product_code");
    }

    public String getChannelType() {
        return getConfigValue("channel_type");
    }

    public boolean isCheckVersion() {
        // equals is called on the constant, so a missing key gives false.
        return SdkConstants.FLAG_ENABLED.equals(getConfigValue("check_version"));
    }

    public boolean getIsCloseServer() {
        return SdkConstants.FLAG_ENABLED.equals(getConfigValue("close_server"));
    }

    public String getCloseServerMsg() {
        return getConfigValue("close_server_msg");
    }
}
