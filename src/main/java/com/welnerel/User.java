/*
 * A lazily created singleton that runs the SDK's user flow. Login (optionally after a version
 * check), role-info updates and logout run plugin hooks, show a one-time tip dialog and then
 * forward to the channel's user adapter taken from the adapter factory. Level and chat reports go
 * straight to Connect. Every public operation catches its own exceptions, logs them and reports
 * them to ExCollector instead of throwing. The shared state is the cached UserInfo, set from
 * outside through setUserInfo, where null means logged out, plus three tip flags that each start
 * true.
 */
package com.welnerel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.welnerel.apiadapter.IAdapterFactory;
import com.welnerel.update.UpdateChecker;
import com.welnerel.entity.GameRoleInfo;
import com.welnerel.entity.LevelNode;
import com.welnerel.entity.UserInfo;
import com.welnerel.ex.ExCollector;
import com.welnerel.ex.ExNode;
import com.welnerel.ex.ExUtils;
import com.welnerel.net.Connect;
import com.welnerel.plugin.PluginManager;
import com.welnerel.plugin.PluginNode;
import com.welnerel.utility.AppConfig;
import com.welnerel.utility.AdapterFactoryLoader;
import com.welnerel.utility.RoleInfoHelper;
import com.welnerel.utility.DialogHelper;

/**
 * 用户
 */
public class User {

    private static final String LOG_TAG = "BaseLib.User";

    /**
     * 实例
     */
    private static User _instance = null;

    /**
     * sdk渠道适配器工厂类
     */
    private IAdapterFactory _adapterFactory = null;
    /**
     * Each tip flag is cleared right after its dialog is shown, so each tip appears at most once
     * for the life of the singleton.
     */
    private boolean _loginTip = true;
    private boolean _logoutTip = true;
    private boolean _createRoleTip = true;

    /**
     * 用户信息
     */
    private UserInfo _userInfo = null;


    /**
     * 创建一个本实例
     */
    private User() {
        // The factory is fetched once here, and every later adtUser() call in this class goes
        // through this same instance.
        _adapterFactory = AdapterFactoryLoader.getAdapterFactory();
    }

    /**
     * @return 返回User实例
     */
    public static User getInstance() {
        // Created on the first call; every later call returns the same object.
        if (_instance == null) {
            _instance = new User();
        }

        return _instance;
    }

    /**
     * 用户登录
     *
     * @param activity 当前Activity
     */
    public void login(final Activity activity) {
        try {
            AppConfig appConfig = AppConfig.getInstance();
            //判断版本是否需要更新
            if (appConfig.isCheckVersion()) {
                UpdateChecker updateChecker = new UpdateChecker(activity);
                // With version checking on, the update checker runs the check, then the login.
                updateChecker.checkVersion();
            } else {
                doLogin(activity);
            }
        } catch (Exception exception) {
            // Any exception from reading the config or from the update checker falls back to a
            // direct login, so the user can still sign in.
            Log.e(LOG_TAG, "=>User.login erro, msg = " + exception.toString());
            doLogin(activity);
        }
    }

    /**
     * 用户登陆
     *
     * @param activity 当前Activity
     */
    public void doLogin(final Activity activity) {
        try {
            // The login is prepared and the BEFORE_LOGIN plugins run before the server-closed
            // check, so both happen even when the login is then refused.
            Connect.getInstance().prepareLogin();
            //调用登录前事件
            PluginManager.getInstance().callPlugin(PluginNode.BEFORE_LOGIN, activity);
            AppConfig appConfig = AppConfig.getInstance();
            boolean serverClosed = appConfig.getIsCloseServer();
            //判断服务器是否维护
            if (!serverClosed) {
                if (_loginTip) {
                    DialogHelper.showTip(activity, "调用登录", "调用登录");
                    _loginTip = false;
                }
                this._adapterFactory.adtUser().login(activity);
            } else {
                Log.e(LOG_TAG, "=>doLogin server colsed, msg = " + appConfig.getCloseServerMsg());
                // The Toast is posted to the UI thread so that it can be shown even when doLogin
                // runs on another thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, AppConfig.getInstance().getCloseServerMsg(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        } catch (Exception e) {
            // The failure is reported but not rethrown, so the caller gets no sign that the login
            // did not start.
            Log.e(LOG_TAG, "=>doLogin Exception = " + e.getMessage());
            ExUtils.printThrowableInfo(e);
            ExCollector.reportError(e, ExNode.LOGIN);
        }
    }

    /**
     * 上传角色信息
     *
     * @param activity 当前Activity
     * @param gri      角色信息
     * @param isCreated  是否新创建
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo gri, boolean isCreated) {
        try {
            // If this check throws, every later step is skipped, including the adapter call and
            // the plugin hook.
            RoleInfoHelper.checkRoleInfo(gri);
            Log.d(LOG_TAG, "setGameRoleInfo: " + isCreated);
            UserInfo userInfo = User.getInstance().getUserInfo();
            // The upload needs a logged-in user, but the adapter call and plugin hook below still
            // run when _userInfo is null.
            if (userInfo != null){
                Connect.getInstance().uploadRoleInfo(activity, userInfo, gri);
            }else {
                Log.e(LOG_TAG, "用户未登陆，无法更新RoleInfo");
            }
            // The role name and ID are copied to ExCollector's static fields only when a name is
            // present; a null name leaves the previous values in place.
            if (gri != null && gri.getGameRoleName() != null) {
                ExCollector.gameRoleName = gri.getGameRoleName();
                ExCollector.gameRoleId = gri.getGameRoleID();
            }
            // The tip shows only for the first role created, and only when isCreated is true.
            if (isCreated && _createRoleTip) {
                DialogHelper.showTip(Sdk.getInstance().getActivity(), "创角", "创角");
                _createRoleTip = false;
            }
            this._adapterFactory.adtUser().setGameRoleInfo(activity, gri, isCreated);
            PluginManager.getInstance().callPlugin(PluginNode.SET_GAME_ROLE,
                    Sdk.getInstance().getActivity(), gri, isCreated);
        } catch (Exception e) {
            Log.e(LOG_TAG, "=>setGameRoleInfo Exception = " + e.getMessage());
            ExUtils.printThrowableInfo(e);
            // Role-info failures are filed under the LOGIN node.
            ExCollector.reportError(e, ExNode.LOGIN);

        }
    }

    /**
     * @Description 关卡上报接口
     */
    public void gamescenario(Context ctx, String uid, String username, GameRoleInfo roleInfo, String sceneName, LevelNode type, String desc) {
        try {
            Connect.getInstance().reportGameScenario(ctx, uid, username, roleInfo, sceneName, type, desc);
        } catch (Exception e) {
            Log.e(LOG_TAG, "=>gamescenario Exception = " + e.getMessage());
            ExUtils.printThrowableInfo(e);
            ExCollector.reportError(e, ExNode.GAMESCENARIO);
        }
    }

    /**
     * @Description 聊天过滤上报接口
     */
    public void chatfilter(Context ctx, String uid, String userName, GameRoleInfo roleInfo, String message) {
        try {
            Connect.getInstance().reportChatMessage(ctx, uid, userName, roleInfo, message);
        } catch (Exception e) {
            Log.e(LOG_TAG, "=>message Exception = " + e.getMessage());
            ExUtils.printThrowableInfo(e);
            ExCollector.reportError(e, ExNode.CHATFILTER);
        }
    }

    /**
     * 获取用户信息
     *
     * @param activity 当前Activity
     * @return 用户信息
     */
    @Deprecated
    public UserInfo getUserInfo(Activity activity) {
        return _userInfo;
    }

    /**
     * Returns null until setUserInfo is given a non-null value.
     */
    public UserInfo getUserInfo() {
        return _userInfo;
    }

    /**
     * 设置用户信息
     *
     * @param ui 用户信息
     */
    public void setUserInfo(UserInfo ui) {
        // Passing null makes isLogin return false and makes setGameRoleInfo skip the upload.
        this._userInfo = ui;
    }

    /**
     * 是否登录标识
     *
     * @param activity 当前Activity
     * @return true 已经登录状态，false 未登录状态
     */
    public boolean isLogin(Activity activity) {
        // The activity argument is ignored; login state is simply whether a UserInfo is cached.
        return User.getInstance().getUserInfo() != null;
    }

    public boolean paymentEnabled = true;
    public boolean chatEnabled = true;
    public boolean roleEnabled = true;

    /**
     * 账号注销
     */
    public void logout(Activity activity) {
        try {
            // The BEFORE_LOGOUT plugins run first, then the one-time tip, and then payment is
            // switched off.
            PluginManager.getInstance().callPlugin(PluginNode.BEFORE_LOGOUT, activity);
            if (_logoutTip) {
                DialogHelper.showTip(Sdk.getInstance().getActivity(), "注销", "注销");
                _logoutTip = false;
            }
            // Payment is disabled before the channel logout runs, so it stays off even if the
            // adapter call throws.
            Payment.getInstance().paymentEnabled = false;
            this._adapterFactory.adtUser().logout(activity);
        } catch (Exception e) {
            Log.e(LOG_TAG, "=>doLogout Exception = " + e.getMessage());
            ExUtils.printThrowableInfo(e);
            ExCollector.reportError(e, ExNode.LOGOUT);
        }
    }
}
