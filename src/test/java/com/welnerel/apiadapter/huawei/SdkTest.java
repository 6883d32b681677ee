/*
 * Checks SDK-level entry points: init, the store update check, exit, the activity lifecycle hooks
 * and the version warning dialog. Each test starts after SdkTestBase has already run
 * onApplicationInit and init, so a test that needs a clean record clears it first. Results come
 * from recorded events, logs and static fields of the HMS stubs.
 */
package com.welnerel.apiadapter.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.welnerel.Sdk;
import com.welnerel.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class SdkTest extends SdkTestBase {

    @Test
    public void initConnectsAndReportsSuccess() {
        // startGame already ran init, so events and logs are cleared to see only this call's
        // output; the exact list then shows one success and no other event.
        events.clear();
        ShadowLog.clear();
        Sdk.getInstance().init(activity);
        assertEquals(List.of("init:success"), events);
        assertNotNull(logged("onUpdateInfo status"));
    }

    @Test
    public void updateCheckShowsTheStoreUpdateOnlyWhenThereIsOne() {
        // With no store update in the stub, nothing is shown; once the stub holds one, init is
        // expected to run the check and show that same object.
        SdkAdapter.getInstance().checkUpdate(activity);
        assertNull(AppUpdateClient.shownUpdate);

        AppUpdateClient.storeUpdate = new ApkUpgradeInfo();
        Sdk.getInstance().init(activity);
        assertSame(AppUpdateClient.storeUpdate, AppUpdateClient.shownUpdate);
    }

    @Test
    public void exitSendsExitGameWithTheEnterGameTransaction() throws Exception {
        login("p15");
        User.getInstance().setGameRoleInfo(activity, role("r15", "role15"), false);
        // The transaction id is read after the enter-game report, and exit is expected to reuse
        // it.
        String transactionId = UserAdapter.getInstance().transactionId;

        Sdk.getInstance().exit(activity);

        assertEquals("EXITGAME:" + transactionId, PlayersClient.lastEvent);
        assertTrue(events.contains("exit:success"));
        assertFalse(Sdk.getInstance().isShowExitDialog());
    }

    @Test
    public void lifecycleSetsTheChannelTogglesTheFloatWindowWhenLoggedInAndKeepsResourcesAcrossRecreation() throws Exception {
        // The channel name is already set by the setup in startGame, before this test calls
        // onCreate.
        assertEquals("channel.huawei", ActivityAdapter.channelName);
        Sdk.getInstance().onCreate(activity);
        login("p16");
        Sdk.getInstance().onPause(activity);
        assertFalse(BuoyClient.floatWindowShown);
        Sdk.getInstance().onResume(activity);
        assertTrue(BuoyClient.floatWindowShown);

        User.getInstance().logout(activity);
        // The flag is reset by hand, so the following resume shows whether the float window would
        // come back while logged out.
        BuoyClient.floatWindowShown = false;
        Sdk.getInstance().onResume(activity);
        assertFalse(BuoyClient.floatWindowShown);

        Sdk.getInstance().onDestroy(activity);
        // After a destroy and re-create, the layout id lookup is still expected to succeed rather
        // than return 0.
        Sdk.getInstance().onCreate(activity);
        assertNotEquals(0, ActivityAdapter.getResId("my_base_dialog", "layout"));
    }

    @Test
    public void versionWarningDialogShowsItsTextAndCloses() {
        MyBaseDialog myDialog = new MyBaseDialog(activity, MyBaseDialog.VERSION_WARNING_TYPE);
        myDialog.showDialog();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("友情提示", myDialog.titleView.getText().toString());
        assertTrue(myDialog.contentView.getText().toString().startsWith("您的HMSAPK低于3.0.3版本"));
        assertEquals(View.GONE, myDialog.linkView.getVisibility());
        myDialog.dismissButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
