/*
 * Checks what happens when the game reports its role, a level event or a chat line. After login,
 * the role report is expected to reach the server, the enter-game event, ExCollector's static role
 * fields and the plugins. Without login, the server upload is skipped, but the channel check, the
 * plugins and ExCollector still get the role. Level and chat reports are sent without any login
 * and are checked through the server answer they log, which echoes the fields as name=value pairs.
 */
package com.welnerel.apiadapter.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.huawei.hms.jos.games.PlayersClient;
import com.welnerel.User;
import com.welnerel.entity.GameRoleInfo;
import com.welnerel.entity.LevelNode;
import com.welnerel.ex.ExCollector;
import com.welnerel.plugin.PluginNode;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RoleReportTest extends SdkTestBase {

    @Test
    public void roleInfoIsUploadedAndEntersTheGame() throws Exception {
        login("p4");
        GameRoleInfo role = role("r4", "Knight");
        User.getInstance().setGameRoleInfo(activity, role, true);

        String answer = awaitLog("/role answer: recorded role");
        // role() fixes the level at 7 and the server at s1, and login() names the user "name p4",
        // so those values appear in the echo.
        assertTrue(answer, answer.contains("gameRoleID=r4, gameRoleLevel=7, gameRoleName=Knight"));
        assertTrue(answer, answer.contains("serverID=s1, serverName=server one, uid=p4, userName=name p4"));
        assertEquals("ENTERGAME:p4", PlayersClient.lastEvent);
        assertEquals("Knight", ExCollector.gameRoleName);
        assertEquals("r4", ExCollector.gameRoleId);
        // The plugin receives the role itself and the third argument true, with the game's
        // activity as context.
        assertTrue(pluginCalls.contains(PluginNode.SET_GAME_ROLE + " true [" + role + ", true]"));
    }

    @Test
    public void roleInfoWithoutLoginOrNameStillReachesTheChannelAndPlugins() {
        GameRoleInfo named = role("r1", "Mage");
        User.getInstance().setGameRoleInfo(activity, named, true);
        GameRoleInfo unnamed = role("r2", null);
        User.getInstance().setGameRoleInfo(activity, unnamed, true);

        assertNotNull(logged("用户未登陆，无法更新RoleInfo"));
        assertNull(logged("/role answer"));
        // The channel check keeps the last role passed, even one without a name.
        assertSame(unnamed, CheckGameRoleInfo.gameRoleInfo);
        assertTrue(pluginCalls.contains(PluginNode.SET_GAME_ROLE + " true [" + unnamed + ", true]"));
        // ExCollector is expected to keep the named role; the unnamed one does not overwrite it.
        assertEquals("Mage", ExCollector.gameRoleName);
        assertEquals("r1", ExCollector.gameRoleId);
        int createRoleTips = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "创角".equals(shadowOf((AlertDialog) dialog).getTitle())) {
                createRoleTips++;
            }
        }
        // Two reports with the flag true are expected to show the "创角" tip once, not twice.
        assertEquals(1, createRoleTips);
    }

    @Test
    public void levelReportReachesTheServer() throws Exception {
        // No login happens here; the uid and user name come from the arguments.
        User.getInstance().gamescenario(activity, "u5", "Ann", role("r5", "Archer"), "forest", LevelNode.COMPLETE,
                "boss down");

        String answer = awaitLog("/scenario answer: recorded scenario");
        assertTrue(answer, answer.contains("desc=boss down"));
        assertTrue(answer, answer.contains("gameRoleID=r5"));
        assertTrue(answer, answer.contains("gameRoleName=Archer"));
        assertTrue(answer, answer.contains("levelNode=COMPLETE, sceneName=forest"));
        assertTrue(answer, answer.contains("uid=u5, userName=Ann"));
    }

    @Test
    public void chatMessageReachesTheServer() throws Exception {
        User.getInstance().chatfilter(activity, "u6", "Bob", role("r6", "Monk"), "hello all");

        String answer = awaitLog("/chat answer: recorded chat");
        assertTrue(answer, answer.contains("gameRoleID=r6"));
        assertTrue(answer, answer.contains("gameRoleName=Monk"));
        assertTrue(answer, answer.contains("message=hello all"));
        assertTrue(answer, answer.contains("uid=u6, userName=Bob"));
    }
}
