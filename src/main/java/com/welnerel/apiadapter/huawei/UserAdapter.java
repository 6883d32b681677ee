/*
 * Runs HMS game account sign-in and tracks the logged-in user for the platform. login starts the
 * sign-in activity; handleSignInResult takes the returned intent, keeps the account, loads the
 * current player, and on success builds a UserInfo from the player's id, display name and
 * signature and hands it to Connect with the login notifier. submitPlayerEvent sends an enter-game
 * event at most once per login, keeps the transactionId from its response, and uses that id for
 * the exit-game event; logoutSuccessed clears that state. Failures and cancels go to notifiers
 * from Platform, and are only logged when a notifier is null.
 */
package com.welnerel.apiadapter.huawei;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.welnerel.Platform;
import com.welnerel.User;
import com.welnerel.apiadapter.IUserAdapter;
import com.welnerel.entity.GameRoleInfo;
import com.welnerel.entity.UserInfo;
import com.welnerel.ex.ExCollector;
import com.welnerel.ex.ExNode;
import com.welnerel.net.Connect;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAdapter implements IUserAdapter {

    /**
     * Taken from the enter-game response; needed for the exit-game event, and null until that
     * response parses.
     */
    String transactionId = null;
    String logTag = ActivityAdapter.channelName;
    /**
     * Once true, further enter-game submissions are dropped until logoutSuccessed resets it.
     */
    boolean playerEventSent = false;
    /**
     * Set on sign-in success; submitPlayerEvent builds its PlayersClient from it.
     */
    AuthHuaweiId authHuaweiId;
    /**
     * Null means no user is logged in; exit and setGameRoleInfo check it before sending player
     * events.
     */
    private UserInfo userInfo = null;

    public static UserAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * The activity argument is ignored; the field is returned as is.
     */
    @Override
    public UserInfo getUserInfo(Activity activity) {

        return userInfo;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }

    @Override
    public void login(Activity activity) {

        Log.d(logTag, "login");
        try {
            // Uses the game default sign-in parameters; the result comes back through the activity
            // under ActivityAdapter.REQUEST_SIGN_IN.
            HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
            HuaweiIdAuthService service = HuaweiIdAuthManager.getService(activity, authParams);
            activity.startActivityForResult(service.getSignInIntent(), ActivityAdapter.REQUEST_SIGN_IN);
        } catch (Exception ex) {

            ExCollector.reportError(ex, ExNode.LOGIN);
            loginFailed(ex);
        }

    }

    @Override
    public void logout(Activity activity) {

        Log.d(logTag, "logout");
        // Logout is local only: it clears stored state and notifies, with no sign-out call to the
        // account service.
        try {
            logoutSuccessed();

        } catch (Exception ex) {

            ExCollector.reportError(ex, ExNode.LOGOUT);
            logoutFailed(ex);
        }

    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        Log.d(logTag, "setGameRoleInfo");
        // Role info is stored even before login, but the enter-game event is sent only once a user
        // exists.
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
        if (userInfo != null) {
            submitPlayerEvent(activity, false);
        }
    }

    public void handleSignInResult(final Activity activity, Intent data) {
        Log.i(logTag, "handleSignInResult");
        // A null result intent counts as a login failure and is not parsed.
        if (null == data) {
            Log.i(logTag, "signIn inetnt is null");
            loginFailed("signIn inetnt is null");
            return;
        }
        // Parsing is asynchronous: success continues in SignInSuccessListener, failure goes to
        // loginFailed with the exception message.
        Task<AuthHuaweiId> authTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        authTask.addOnSuccessListener(new SignInSuccessListener(activity))
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.d(logTag, e.getMessage());
                        loginFailed(e.getMessage());
                    }
                });
    }

    private void loadCurrentPlayer(final Activity activity, AuthHuaweiId authHuaweiId) {
        PlayersClient client = Games.getPlayersClient(activity, authHuaweiId);
        client.getCurrentPlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>() {

                    @Override
                    public void onSuccess(Player player) {
                        // Shows the floating window, starts the platform login, then queries owned
                        // purchases, in that order; the player's signature serves as the token.
                        Games.getBuoyClient(activity).showFloatWindow();
                        loginSuccessed(activity, player.getPlayerId(), player.getDisplayName(), player.getPlayerSign());
                        PayAdapter.getInstance().getOwnedPurchases(activity);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Failures that are not ApiException are dropped, so the login notifier
                        // gets no callback for them.
                        if (e instanceof ApiException) {
                            Log.e(logTag, "getPlayerInfo failed, status: " + ((ApiException) e).getStatusCode());
                            loginFailed("getPlayerInfo failed, status: " + ((ApiException) e).getStatusCode());
                        }
                    }
                });
    }

    /**
     * Replaces any earlier UserInfo; final success is reported by Connect through the login
     * notifier, not here.
     */
    public void loginSuccessed(Activity activity, String uid, String username, String token) {

        Log.d(logTag, "login successed");

        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(username);
        userInfo.setToken(token);
        Connect.getInstance().login(
                activity,
                userInfo,
                Platform.getInstance().getLoginNotifier());
    }

    public void loginFailed(String content) {

        Log.e(logTag, "login failed content：" + content);

        if (Platform.getInstance().getLoginNotifier() != null) {
            // A null message becomes an empty string; the Throwable overload passes getMessage()
            // through, which may be null.
            Platform.getInstance().getLoginNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void loginFailed(Throwable ex) {

        Log.e(logTag, "login failed");
        SdkAdapter.printThrowableInfo(ex);

        if (Platform.getInstance().getLoginNotifier() != null) {
            Platform.getInstance().getLoginNotifier().onFailed(ex.getMessage(), "");
        }
    }

    public void loginCanceled() {

        Log.d(logTag, "login canceled");
        if (Platform.getInstance().getLoginNotifier() != null) {
            Platform.getInstance().getLoginNotifier().onCancel();
        }
    }

    /**
     * Same as loginSuccessed, but Connect reports through the switch-account notifier instead.
     */
    public void switchAccountSuccessed(Activity activity, String uid, String username, String token) {

        Log.d(logTag, "switchAccount successed");
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(username);
        userInfo.setToken(token);
        Connect.getInstance().login(
                activity,
                userInfo,
                Platform.getInstance().getSwitchAccountNotifier());
    }

    public void switchAccountFailed(String content) {

        Log.e(logTag, "switchAccount failed content：" + content);
        if (Platform.getInstance().getSwitchAccountNotifier() != null) {
            Platform.getInstance().getSwitchAccountNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void switchAccountCanceled() {

        Log.d(logTag, "switchAccount canceled");
        if (Platform.getInstance().getSwitchAccountNotifier() != null) {
            Platform.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    public void logoutSuccessed() {

        Log.d(logTag, "logout successed");
        // Clearing these three fields lets the next login send a fresh enter-game event instead of
        // reusing the old transactionId.
        userInfo = null;
        playerEventSent = false;
        transactionId = null;
        User.getInstance().setUserInfo(null);
        if (Platform.getInstance().getLogoutNotifier() != null) {
            Platform.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void logoutFailed(String content) {

        Log.e(logTag, "logout failed content：" + content);
        if (Platform.getInstance().getLogoutNotifier() != null) {
            Platform.getInstance().getLogoutNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void logoutFailed(Throwable ex) {

        Log.e(logTag, "logout failed");
        SdkAdapter.printThrowableInfo(ex);
        if (Platform.getInstance().getLogoutNotifier() != null) {
            Platform.getInstance().getLogoutNotifier().onFailed(ex.getMessage(), "");
        }
    }

    public void setAuthHuaweiId(AuthHuaweiId id) {
        authHuaweiId = id;
    }

    /**
     * Keeps the activity that started sign-in, so the player lookup runs against it.
     */
    class SignInSuccessListener implements OnSuccessListener<AuthHuaweiId> {
        private Activity act;

        public SignInSuccessListener(Activity activity) {
            this.act = activity;
        }

        @Override
        public void onSuccess(AuthHuaweiId huaweiId) {
            // Sign-in succeeded: keep the account and load the current player.
            setAuthHuaweiId(huaweiId);
            loadCurrentPlayer(act, huaweiId);

        }
    }

    public void submitPlayerEvent(Activity activity, boolean isExit) {

        if (playerEventSent && !isExit)
            return;
        PlayersClient playersClient = Games.getPlayersClient(activity, authHuaweiId);
        Task<String> task = null;
        if (isExit && this.transactionId != null) {
            task = playersClient.submitPlayerEvent(getUserInfo(activity).getUID(), this.transactionId, "EXITGAME");
        } else {
            Log.d(logTag, "uid = " + getUserInfo(activity).getUID());
            task = playersClient.submitPlayerEvent(getUserInfo(activity).getUID(), getUserInfo(activity).getUID(), "ENTERGAME");
        }

        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String traceIdInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(traceIdInfo);
                    // If parsing or the transactionId lookup throws, transactionId keeps its old
                    // value and playerEventSent stays false, so the next non-exit call retries.
                    transactionId = jsonObject.getString("transactionId");
                    Log.d(logTag, "sessionId:" + transactionId);
                    playerEventSent = true;
                } catch (JSONException e) {
                    Log.d(logTag, "parse jsonArray meet json exception");
                    return;
                }
                Log.d(logTag, "submitPlayerEvent traceId: " + traceIdInfo);

            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            int rtnCode = ((ApiException) e).getStatusCode();
                            String cause = "rtnCode:" + rtnCode;
                            Log.d(logTag, cause);
                            // Either of these status codes marks the event as sent, which stops
                            // retries; any other code leaves the flag false so a later call tries
                            // again.
                            if (rtnCode == 7002 || rtnCode == 7006) {
                                playerEventSent = true;
                            }
                        }
                    }
                });
    }

    static class AdapterHolder {

        static UserAdapter instance = new UserAdapter();

        private AdapterHolder() {
        }
    }
}
