/*
 * Drives a whole host session through the SDK singletons inside Robolectric, printing each
 * callback instead of asserting on it. The play test first hands the application context to the
 * SDK and registers one Printer per notifier kind, then builds GameActivity, whose lifecycle
 * overrides forward every step to Sdk. It calls init, starts login, answers the sign-in activity
 * with an example account, pumps the main looper until the login lands, then sends a role, places
 * an order and exits. Connect posts login results to the UI thread, so the looper must be idled
 * for them to arrive.
 */
package com.welnerel.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.welnerel.Payment;
import com.welnerel.Platform;
import com.welnerel.Sdk;
import com.welnerel.User;
import com.welnerel.entity.GameRoleInfo;
import com.welnerel.entity.OrderInfo;
import com.welnerel.entity.UserInfo;
import com.welnerel.notifier.ExitNotifier;
import com.welnerel.notifier.InitNotifier;
import com.welnerel.notifier.LoginNotifier;
import com.welnerel.notifier.PayNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example: a game's activity doing the host's part, run under Robolectric (mvn -B test -Pexample).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /** The game's activity: it hands its lifecycle to the SDK. */
    public static class GameActivity extends Activity {
        /**
         * Startup callbacks run super before the SDK hook, while pause, stop and destroy below run
         * the SDK hook before super, mirroring that order.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Sdk.getInstance().onCreate(this);
        }

        @Override
        protected void onStart() {
            super.onStart();
            Sdk.getInstance().onStart(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            Sdk.getInstance().onResume(this);
        }

        @Override
        protected void onPause() {
            Sdk.getInstance().onPause(this);
            super.onPause();
        }

        @Override
        protected void onStop() {
            Sdk.getInstance().onStop(this);
            super.onStop();
        }

        @Override
        protected void onDestroy() {
            Sdk.getInstance().onDestroy(this);
            super.onDestroy();
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            Sdk.getInstance().onNewIntent(intent);
        }

        /**
         * Results of activities started for a result, such as the sign-in screen opened during
         * login, reach the SDK only through this forward.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * One object per notifier kind, and the name prefixes each printed line. Overloads are told
     * apart by parameter list: onSuccess() serves init and exit, onSuccess(UserInfo) and
     * onCancel() serve login, onFailed(String, String) serves init, login and exit, and the three
     * order methods serve PayNotifier.
     */
    static class Printer implements InitNotifier, LoginNotifier, ExitNotifier, PayNotifier {
        final String name;

        Printer(String name) {
            this.name = name;
        }

        public void onSuccess() {
            System.out.println(name + " success");
        }

        public void onSuccess(UserInfo userInfo) {
            System.out.println(name + " success: player " + userInfo.getUID() + ", " + userInfo.getUserName());
        }

        public void onCancel() {
            System.out.println(name + " cancelled");
        }

        public void onFailed(String message, String trace) {
            System.out.println(name + " failed: " + message);
        }

        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            System.out.println(name + " success: order " + cpOrderID);
        }

        public void onCancel(String cpOrderID) {
            System.out.println(name + " cancelled: order " + cpOrderID);
        }

        public void onFailed(String cpOrderID, String message, String trace) {
            System.out.println(name + " failed: order " + cpOrderID + ", " + message);
        }
    }

    @Test
    public void play() throws Exception {
        // Application-level init comes before any activity exists, and the notifiers are
        // registered before init and login so their callbacks have a receiver.
        Sdk.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        Platform.getInstance().setInitNotifier(new Printer("init"));
        Platform.getInstance().setLoginNotifier(new Printer("login"));
        Platform.getInstance().setPayNotifier(new Printer("pay"));
        Platform.getInstance().setExitNotifier(new Printer("exit"));
        // setup() drives create, start and resume, so the SDK's onCreate, onStart and onResume
        // hooks run here.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        Sdk.getInstance().init(activity);

        User.getInstance().login(activity);
        // the system's sign-in screen answers with the player's account
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult feeds the result into onActivityResult, which forwards it to the SDK; the
        // extras carry an open ID and a display name under HuaweiIdAuthManager's keys.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(HuaweiIdAuthManager.EXTRA_OPEN_ID, "example-player")
                .putExtra(HuaweiIdAuthManager.EXTRA_DISPLAY_NAME, "Example Hero"));
        // Polls up to 250 times at 20 ms, about 5 seconds, idling the main looper each round so
        // tasks posted with runOnUiThread run. The loop stops early once isLogin is true, and it
        // does not fail if that never happens.
        for (int i = 0; i < 250 && !User.getInstance().isLogin(activity); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("First Server");
        role.setGameRoleID("role-1");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel("1");
        User.getInstance().setGameRoleInfo(activity, role, true);
        System.out.println("role sent: " + role.getGameRoleName() + " (" + role.getGameRoleID() + ")");

        OrderInfo order = new OrderInfo();
        order.setCpOrderID("order-1");
        order.setGoodsID("gems60");
        order.setGoodsName("60 gems");
        order.setAmount(6);
        order.setCount(1);
        // Payment checks paymentEnabled first; if it is off, the pay Printer prints a failure for
        // order-1 and the adapter is not called.
        Payment.getInstance().pay(activity, order, role);

        Sdk.getInstance().exit(activity);
        Thread.sleep(500); // lets the role upload finish before the run ends
    }
}
