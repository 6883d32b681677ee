/*
 * Drives sign-in and sign-out through User and Sdk as a game would. It checks the outcome through
 * the events and plugin calls that SdkTestBase records, through Robolectric shadows and through
 * static fields of the stubbed HMS classes. The sign-in screen is played by answering request code
 * 3000 through Sdk.onActivityResult. The closed-server and version-check cases change the live
 * AppConfig properties, which SdkTestBase writes back from its snapshot after each test.
 */
package com.welnerel.apiadapter.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.welnerel.Payment;
import com.welnerel.Sdk;
import com.welnerel.User;
import com.welnerel.plugin.PluginNode;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestBase {

    @Test
    public void loginSignsInAndTellsTheGameOnceTheServerVerifies() throws Exception {
        User.getInstance().login(activity);

        // The plugin sees the before-login node with the game's own activity and no arguments,
        // hence "true []".
        assertTrue(pluginCalls.contains(PluginNode.BEFORE_LOGIN + " true []"));
        assertEquals("调用登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        started(HuaweiIdAuthManager.SIGN_IN_ACTION, 3000);
        Sdk.getInstance().onActivityResult(activity, 3000, Activity.RESULT_OK, account("p3", "Hero"));
        // Waits by idling the main looper, since the success notice may be posted after
        // onActivityResult returns.
        awaitEvent("login:success:p3:Hero");
        assertTrue(User.getInstance().isLogin(activity));
        assertFalse(User.getInstance().getUserInfo().getToken().isEmpty());
        assertTrue(BuoyClient.floatWindowShown);
    }

    @Test
    public void loginFailsWithoutSignInDataOrWhenTheServerRefuses() throws Exception {
        // A canceled result with no intent is expected to fail at once, so contains() is checked
        // without waiting.
        Sdk.getInstance().onActivityResult(activity, 3000, Activity.RESULT_CANCELED, null);
        assertTrue(events.contains("login:failed:signIn inetnt is null"));

        // Feeds a sign-in outcome straight to the adapter with an empty last argument, which the
        // test expects to be refused as an empty token.
        UserAdapter.getInstance().loginSuccessed(activity, "p3", "Hero", "");
        awaitEvent("login:failed:token is empty");
        assertFalse(User.getInstance().isLogin(activity));
    }

    @Test
    public void closedServerShowsItsMessageInsteadOfSigningIn() throws Exception {
        config().setProperty("close_server", "1");
        User.getInstance().login(activity);

        assertEquals(config().getProperty("close_server_msg"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void versionCheckRunsTheUpdateCheckThenSignsIn() throws Exception {
        config().setProperty("check_version", "1");
        AppUpdateClient.storeUpdate = new ApkUpgradeInfo();
        User.getInstance().login(activity);

        assertSame(AppUpdateClient.storeUpdate, AppUpdateClient.shownUpdate);
        started(HuaweiIdAuthManager.SIGN_IN_ACTION, 3000);
    }

    @Test
    public void logoutTellsTheGameAndDisablesPaymentAndANewLoginEntersTheGameAgain() throws Exception {
        login("p7");
        User.getInstance().setGameRoleInfo(activity, role("r7", "Bard"), false);
        User.getInstance().logout(activity);

        assertTrue(pluginCalls.contains(PluginNode.BEFORE_LOGOUT + " true []"));
        assertTrue(events.contains("logout:success"));
        assertFalse(User.getInstance().isLogin(activity));
        assertFalse(Payment.getInstance().paymentEnabled);

        // A second player after logout is expected to get the enter-game report again, now under
        // p8.
        login("p8");
        User.getInstance().setGameRoleInfo(activity, role("r8", "Bard"), false);
        assertEquals("ENTERGAME:p8", PlayersClient.lastEvent);
    }
}
