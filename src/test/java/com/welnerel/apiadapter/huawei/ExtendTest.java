/*
 * Exercises the channel's extend adapter through Extend, with the test class itself as the
 * BaseCallBack, whose answers land in events as callback:success: or callback:failed: followed by
 * the bracketed result list. Codes 105, 500 and 501 are supported and 106 is not. Some answers
 * arrive later, so those tests wait with await or awaitEvent instead of checking events at once.
 */
package com.welnerel.apiadapter.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.welnerel.Extend;
import com.welnerel.User;
import com.welnerel.entity.UserInfo;
import com.welnerel.plugin.PluginManager;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExtendTest extends SdkTestBase {

    @Test
    public void realNameInfoAnswersTheGameAndThePlugins() throws Exception {
        login("p11");
        User.getInstance().setGameRoleInfo(activity, role("r11", "Sage"), false);
        List<UserInfo> realNamed = new ArrayList<>();
        PluginManager.getInstance().addPlugin((node, context, args) -> {
            // Plugins get every node, so this one keeps only calls on node 10086 and the UserInfo
            // in args[0].
            if (node == 10086) {
                realNamed.add((UserInfo) args[0]);
            }
        });

        // Code 105 answers before the call returns: the last event is read right away, and its
        // JSON object is cut out by dropping the prefix with its opening bracket and the closing
        // bracket.
        Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, this);

        String success = events.get(events.size() - 1);
        assertTrue(success, success.startsWith("callback:success:"));
        JSONObject info = new JSONObject(success.substring("callback:success:[".length(), success.length() - 1));
        assertEquals("p11", info.getString("uid"));
        assertEquals(18, info.getInt("age"));
        assertTrue(info.getBoolean("realName"));
        assertTrue(info.getBoolean("resumeGame"));
        assertEquals("0", info.getString("other"));
        assertEquals("18", realNamed.get(0).getAge());
        assertEquals("true", realNamed.get(0).getRealName());
    }

    @Test
    public void realNameInfoFailsWithoutSessionAndAfterLogout() throws Exception {
        login("p11");
        Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, this);
        // With a logged-in user but no role set, 105 fails with msg 7013.
        assertTrue(events.contains("callback:failed:[{\"msg\":\"7013\"}]"));

        User.getInstance().setGameRoleInfo(activity, role("r11", "Sage"), false);
        // After a role is set and the user logs out, the same failure is the only event.
        User.getInstance().logout(activity);
        events.clear();
        Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, this);
        assertEquals(List.of("callback:failed:[{\"msg\":\"7013\"}]"), events);
    }

    @Test
    public void advertisingIdIsAnsweredOnTheUiThread() throws Exception {
        Extend.getInstance().callFunctionWithParamsCallBack(activity, 501, this);

        await(() -> !events.isEmpty() && events.get(events.size() - 1).startsWith("callback:success:"));
        // The success carries a 36-character string of hex digits and dashes followed by false.
        assertTrue(events.get(events.size() - 1).matches("callback:success:\\[[-0-9a-f]{36}, false]"));
    }

    @Test
    public void installReferrerAnswersTheReferrerOrTheFailure() throws Exception {
        // The static installReferrer decides the answer: null gives failure 2
        // FEATURE_NOT_SUPPORTED, and a value gives success with that value.
        InstallReferrerClient.installReferrer = null;
        Extend.getInstance().callFunctionWithParamsCallBack(activity, 500, this);
        awaitEvent("callback:failed:[2, FEATURE_NOT_SUPPORTED]");

        InstallReferrerClient.installReferrer = "utm_source=store";
        try {
            Extend.getInstance().callFunctionWithParamsCallBack(activity, 500, this);
            awaitEvent("callback:success:[utm_source=store]");
        } finally {
            // Reset in finally so a failing assertion does not leave the referrer set for later
            // tests.
            InstallReferrerClient.installReferrer = null;
        }
    }

    @Test
    public void pendingAnswersReachTheirOwnCallerWhenAnotherCallFollows() throws Exception {
        InstallReferrerClient.installReferrer = null;
        Extend.getInstance().callFunctionWithParamsCallBack(activity, 501, this);
        Extend.getInstance().callFunctionWithParamsCallBack(activity, 500, this);
        // A call for unsupported 106 with a null callback follows the two pending calls, and both
        // earlier answers must still reach this test's callback.
        Extend.getInstance().callFunctionWithParamsCallBack(activity, 106, null);

        awaitEvent("callback:failed:[2, FEATURE_NOT_SUPPORTED]");
        await(() -> events.stream().anyMatch(event -> event.matches("callback:success:\\[[-0-9a-f]{36}, false]")));
    }

    @Test
    public void onlyRealNameReferrerAndAdvertisingIdAreSupported() {
        assertTrue(Extend.getInstance().isFunctionSupported(105));
        assertTrue(Extend.getInstance().isFunctionSupported(500));
        assertTrue(Extend.getInstance().isFunctionSupported(501));
        assertFalse(Extend.getInstance().isFunctionSupported(106));
        // callFunction answers an empty string for 105.
        assertEquals("", Extend.getInstance().callFunction(activity, 105));
    }

    @Test
    public void pluginsAreCalledWithNodeContextAndArguments() {
        List<String> second = new ArrayList<>();
        PluginManager.getInstance().addPlugin((node, context, args) -> second.add(node + " " + Arrays.toString(args)));

        Extend.getInstance().callPlugin(activity, 10086, "info");

        // The plugin behind pluginCalls records its own line for the same call, so both registered
        // plugins ran.
        assertTrue(pluginCalls.contains("10086 true [info]"));
        assertEquals(List.of("10086 [info]"), second);
    }
}
