/*
 * Holds one notifier of each kind for the game's callbacks; each setter replaces the earlier one
 * and each getter returns it as is. All start null and stay null until set, so readers such as
 * Payment check for null before calling. Login and account switch both use LoginNotifier but are
 * kept in separate fields, so a game may register different handlers for them.
 */
package com.welnerel;

import com.welnerel.notifier.ExitNotifier;
import com.welnerel.notifier.InitNotifier;
import com.welnerel.notifier.LoginNotifier;
import com.welnerel.notifier.LogoutNotifier;
import com.welnerel.notifier.PayNotifier;

/**
 * 游戏设置的回调，渠道适配器从这里取用
 */
public class Platform {

    private static Platform _instance = null;

    private InitNotifier _initNotifier = null;
    private LoginNotifier _loginNotifier = null;
    /**
     * Separate from _loginNotifier: setting one does not set the other.
     */
    private LoginNotifier _switchAccountNotifier = null;
    private LogoutNotifier _logoutNotifier = null;
    private PayNotifier _payNotifier = null;
    private ExitNotifier _exitNotifier = null;

    public static Platform getInstance() {
        if (_instance == null) {
            _instance = new Platform();
        }
        return _instance;
    }

    public InitNotifier getInitNotifier() {
        return _initNotifier;
    }

    public void setInitNotifier(InitNotifier notifier) {
        _initNotifier = notifier;
    }

    public LoginNotifier getLoginNotifier() {
        return _loginNotifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        _loginNotifier = notifier;
    }

    public LoginNotifier getSwitchAccountNotifier() {
        return _switchAccountNotifier;
    }

    public void setSwitchAccountNotifier(LoginNotifier notifier) {
        _switchAccountNotifier = notifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return _logoutNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        _logoutNotifier = notifier;
    }

    public PayNotifier getPayNotifier() {
        return _payNotifier;
    }

    public void setPayNotifier(PayNotifier notifier) {
        _payNotifier = notifier;
    }

    public ExitNotifier getExitNotifier() {
        return _exitNotifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        _exitNotifier = notifier;
    }
}
