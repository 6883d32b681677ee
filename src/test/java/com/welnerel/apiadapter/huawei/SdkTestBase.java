/*
 * Each test in these classes first runs startGame. It resets the SDK singletons and the stubs'
 * static fields, snapshots the AppConfig properties, registers a Recorder for each notifier and
 * itself for payment, builds a resumed activity, adds a recording plugin, and runs
 * onApplicationInit and then init. The helpers then drive the SDK as the game and the system
 * would: login() answers the sign-in request, await() idles the main looper until a condition
 * holds, and logged() searches the Robolectric log. Notifiers are registered before init, so
 * init's own result already lands in this test's events.
 */
package com.welnerel.apiadapter.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.welnerel.BaseCallBack;
import com.welnerel.Payment;
import com.welnerel.Platform;
import com.welnerel.Sdk;
import com.welnerel.User;
import com.welnerel.entity.GameRoleInfo;
import com.welnerel.entity.UserInfo;
import com.welnerel.notifier.ExitNotifier;
import com.welnerel.notifier.InitNotifier;
import com.welnerel.notifier.LoginNotifier;
import com.welnerel.notifier.LogoutNotifier;
import com.welnerel.notifier.PayNotifier;
import com.welnerel.plugin.PluginManager;
import com.welnerel.utility.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's side: one activity, every notifier recorded as a line in {@link #events}.
 * Singletons live as long as the test JVM, so each test starts from a new User and a signed-out device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements PayNotifier, BaseCallBack {

    /**
     * Copy-on-write, so notifier callbacks from other threads can append while a test iterates or
     * calls contains() without a ConcurrentModificationException.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    /** Each plugin call as "node, whether the context is the game's activity, arguments". */
    final List<String> pluginCalls = new CopyOnWriteArrayList<>();
    Activity activity;
    private final Properties savedConfig = new Properties();

    @Before
    public void startGame() throws Exception {
        // Clears the static User instance by reflection; null is the target because the field is
        // static.
        setField(User.class, null, "_instance", null);
        // The adapter singleton itself survives, so its signed-in user info, enter-game flag and
        // transaction id are reset one by one.
        setField(UserAdapter.class, UserAdapter.getInstance(), "userInfo", null);
        UserAdapter.getInstance().playerEventSent = false;
        UserAdapter.getInstance().transactionId = null;
        // Logout turns payment off, so it is turned back on for tests that pay.
        Payment.getInstance().paymentEnabled = true;
        HuaweiIdAuthManager.signedIn = null;
        AppUpdateClient.storeUpdate = null;
        AppUpdateClient.shownUpdate = null;
        // The snapshot is taken before any test edits the properties; restoreConfig writes it back
        // over them.
        savedConfig.putAll(config());
        Platform platform = Platform.getInstance();
        platform.setInitNotifier(new Recorder("init"));
        platform.setLoginNotifier(new Recorder("login"));
        platform.setLogoutNotifier(new Recorder("logout"));
        platform.setExitNotifier(new Recorder("exit"));
        // Set before init below, so init's own success is recorded too.
        platform.setPayNotifier(this);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager.getInstance().addPlugin((node, context, args) ->
                pluginCalls.add(node + " " + (context == activity) + " " + Arrays.toString(args)));
        Sdk.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        Sdk.getInstance().init(activity);
    }

    @After
    public void restoreConfig() throws Exception {
        config().putAll(savedConfig);
    }

    /**
     * Returns AppConfig's private properties object itself by reflection, so edits to it change
     * the live configuration rather than a copy.
     */
    static Properties config() throws Exception {
        Field field = AppConfig.class.getDeclaredField("_properties");
        field.setAccessible(true);
        return (Properties) field.get(AppConfig.getInstance());
    }

    static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Idles the main looper until the condition holds, as the UI thread would run what was posted. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds with a 20 ms sleep each, so a condition gets roughly 10 seconds plus
        // idle time before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Sleeping gives work on other threads time to post results, which the next idle then
            // runs.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    void awaitEvent(String event) throws Exception {
        await(() -> events.contains(event));
    }

    /** The last logged message that holds the part, or null. */
    static String logged(String part) {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Later matches overwrite earlier ones, so if "paymentData" is logged twice, the
            // second message is returned.
            if (item.msg != null && item.msg.contains(part)) {
                found = item.msg;
            }
        }
        return found;
    }

    static String awaitLog(String part) throws Exception {
        await(() -> logged(part) != null);
        // Searches again after the wait, so it returns the latest match at that moment.
        return logged(part);
    }

    /** Takes the next activity started for a result, checking its action and request code. */
    Intent started(String action, int requestCode) {
        // Consumes the request, so each call checks the next one; with nothing started, next is
        // null and reading its intent throws.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, next.intent.getAction());
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    /** Plays the sign-in screen: answers the sign-in intent with the account, as the system would. */
    static Intent account(String openId, String name) {
        return new Intent().putExtra(HuaweiIdAuthManager.EXTRA_OPEN_ID, openId)
                .putExtra(HuaweiIdAuthManager.EXTRA_DISPLAY_NAME, name)
                .putExtra(HuaweiIdAuthManager.EXTRA_REAL_NAME, true)
                .putExtra(HuaweiIdAuthManager.EXTRA_ADULT, true);
    }

    void login(String openId) throws Exception {
        User.getInstance().login(activity);
        started(HuaweiIdAuthManager.SIGN_IN_ACTION, 3000);
        // The display name is "name " plus the open id, so login("p7") waits for
        // "login:success:p7:name p7".
        Sdk.getInstance().onActivityResult(activity, 3000, Activity.RESULT_OK, account(openId, "name " + openId));
        awaitEvent("login:success:" + openId + ":name " + openId);
    }

    static GameRoleInfo role(String id, String name) {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setServerName("server one");
        role.setGameRoleID(id);
        role.setGameRoleName(name);
        // Level 7 and server s1 / "server one" are what RoleReportTest expects echoed back.
        role.setGameRoleLevel("7");
        return role;
    }

    /** Records one notifier's callbacks under its name. */
    class Recorder implements InitNotifier, LoginNotifier, LogoutNotifier, ExitNotifier {
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        /**
         * One class serves init, logout and exit through this overload and login through the
         * UserInfo one, giving events such as "init:success".
         */
        @Override
        public void onSuccess() {
            events.add(name + ":success");
        }

        @Override
        public void onSuccess(UserInfo userInfo) {
            events.add(name + ":success:" + userInfo.getUID() + ":" + userInfo.getUserName());
        }

        @Override
        public void onCancel() {
            events.add(name + ":cancel");
        }

        /**
         * The trace is dropped; only the message is recorded.
         */
        @Override
        public void onFailed(String message, String trace) {
            events.add(name + ":failed:" + message);
        }
    }

    /**
     * Payment events are keyed on the game's order id; the SDK order id and extras are not
     * recorded.
     */
    @Override
    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
        events.add("pay:success:" + cpOrderID);
    }

    @Override
    public void onCancel(String cpOrderID) {
        events.add("pay:cancel:" + cpOrderID);
    }

    @Override
    public void onFailed(String cpOrderID, String message, String trace) {
        events.add("pay:failed:" + cpOrderID + ":" + message);
    }

    @Override
    public void onSuccess(Object... result) {
        events.add("callback:success:" + Arrays.toString(result));
    }

    @Override
    public void onFailed(Object... error) {
        events.add("callback:failed:" + Arrays.toString(error));
    }
}
