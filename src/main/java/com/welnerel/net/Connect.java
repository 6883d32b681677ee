/*
 * Talks to the SDK server by posting form parameters with HttpUtils.doPost to sdk_server_url plus
 * a path, each request on a new thread. Every value goes into the map through put, which turns
 * null into an empty string, and role requests add the role fields to uid and userName. login
 * parses a JSON answer and hops back to the UI thread to store the user, enable payment and notify
 * the game. The role, scenario and chat reports only log the answer. prepareLogin clears the
 * stored user before a new login.
 */
package com.welnerel.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.welnerel.Payment;
import com.welnerel.User;
import com.welnerel.apiadapter.huawei.HttpUtils;
import com.welnerel.entity.GameRoleInfo;
import com.welnerel.entity.LevelNode;
import com.welnerel.entity.UserInfo;
import com.welnerel.notifier.LoginNotifier;
import com.welnerel.utility.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 与SDK服务器的通信，请求都在子线程发出
 */
public class Connect {

    private static final String LOG_TAG = "BaseLib.Connect";

    private static Connect _instance = null;

    public static Connect getInstance() {
        if (_instance == null) {
            _instance = new Connect();
        }
        return _instance;
    }

    /**
     * 登录前清除上一次的登录
     */
    public void prepareLogin() {
        User.getInstance().setUserInfo(null);
    }

    /**
     * 服务器验证渠道登录的用户，结果在UI线程通知游戏
     */
    public void login(final Activity activity, final UserInfo userInfo, final LoginNotifier notifier) {
        // userInfo is read here on the caller's thread, so it must not be null; the params are
        // built before the thread starts.
        final Map<String, String> params = userParams(userInfo.getUID(), userInfo.getUserName());
        put(params, "token", userInfo.getToken());
        put(params, "productCode", AppConfig.getInstance().getProductCode());
        put(params, "channelType", AppConfig.getInstance().getChannelType());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                boolean verified = false;
                try {
                    // optBoolean and optString give false and an empty message when a key is
                    // missing; for example {"result":true,"message":"ok"} verifies, while
                    // {"message":"bad token"} fails with that message.
                    JSONObject answer = new JSONObject(HttpUtils.doPost(url("/login"), params));
                    verified = answer.optBoolean("result");
                    message = answer.optString("message");
                } catch (IOException | JSONException e) {
                    message = e.toString();
                }
                Log.d(LOG_TAG, "login verified = " + verified + ", message = " + message);
                // Copies into finals because message is assigned in two branches, and an inner
                // class may only capture final or effectively final locals.
                final boolean success = verified;
                final String reason = message;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // User and payment state are updated before the notifier runs, and even
                        // when no notifier was passed, so the game's onSuccess already sees them.
                        if (success) {
                            User.getInstance().setUserInfo(userInfo);
                            Payment.getInstance().paymentEnabled = true;
                        }
                        if (notifier == null) {
                            return;
                        }
                        if (success) {
                            notifier.onSuccess(userInfo);
                        } else {
                            // The trace is always an empty string here.
                            notifier.onFailed(reason, "");
                        }
                    }
                });
            }
        }).start();
    }

    public void uploadRoleInfo(Context context, UserInfo userInfo, GameRoleInfo roleInfo) {
        post("/role", roleParams(userInfo.getUID(), userInfo.getUserName(), roleInfo));
    }

    public void reportGameScenario(Context context, String uid, String userName, GameRoleInfo roleInfo,
                                   String sceneName, LevelNode type, String desc) {
        Map<String, String> params = roleParams(uid, userName, roleInfo);
        put(params, "sceneName", sceneName);
        // Sends the enum constant's name, such as COMPLETE, or an empty value for null.
        put(params, "levelNode", type == null ? null : type.name());
        put(params, "desc", desc);
        post("/scenario", params);
    }

    public void reportChatMessage(Context context, String uid, String userName, GameRoleInfo roleInfo,
                                  String message) {
        Map<String, String> params = roleParams(uid, userName, roleInfo);
        put(params, "message", message);
        post("/chat", params);
    }

    private static String url(String path) {
        return AppConfig.getInstance().getConfigValue("sdk_server_url") + path;
    }

    /**
     * Keeps every map value non-null; for example put(p, "token", null) stores "".
     */
    private static void put(Map<String, String> params, String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    private static Map<String, String> userParams(String uid, String userName) {
        Map<String, String> params = new HashMap<String, String>();
        put(params, "uid", uid);
        put(params, "userName", userName);
        return params;
    }

    /**
     * A null role sends just uid and userName.
     */
    private static Map<String, String> roleParams(String uid, String userName, GameRoleInfo roleInfo) {
        Map<String, String> params = userParams(uid, userName);
        if (roleInfo != null) {
            put(params, "serverID", roleInfo.getServerID());
            put(params, "serverName", roleInfo.getServerName());
            put(params, "gameRoleID", roleInfo.getGameRoleID());
            put(params, "gameRoleName", roleInfo.getGameRoleName());
            put(params, "gameRoleLevel", roleInfo.getGameRoleLevel());
        }
        return params;
    }

    /**
     * 在子线程上报，结果只记日志
     */
    private static void post(final String path, final Map<String, String> params) {
        // Each call starts its own thread, so reports may reach the server in any order; only
        // IOException is caught and logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(LOG_TAG, path + " answer: " + HttpUtils.doPost(url(path), params));
                } catch (IOException e) {
                    Log.e(LOG_TAG, path + " failed: " + e);
                }
            }
        }).start();
    }
}
