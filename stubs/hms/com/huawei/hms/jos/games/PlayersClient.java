// Stand-in for the HMS players client: player info, game sessions and play time for one account (not the real SDK).
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Works offline on the given account, or the signed-in one if null: the player sign is a hex
 * SHA-256 of openId:name, not an HMS server signature, and play time is whole minutes since the
 * ENTERGAME call that issued the transaction id.
 */
public class PlayersClient {
    private static final Map<String, Long> SESSIONS = new HashMap<>();
    public static String lastEvent;

    private final AuthHuaweiId account;

    PlayersClient(AuthHuaweiId account) {
        this.account = account != null ? account : HuaweiIdAuthManager.signedIn;
    }

    private static <T> Task<T> fail(int code) {
        return Task.fromException(new ApiException(new Status(code, null)));
    }

    public Task<Player> getCurrentPlayer() {
        if (account == null) {
            return fail(7018);
        }
        String id = account.getOpenId();
        String name = account.getDisplayName();
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((id + ":" + name).getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : hash) {
                sign.append(String.format("%02x", b));
            }
            return Task.fromResult(new Player(id, name, sign.toString()));
        } catch (NoSuchAlgorithmException e) {
            return Task.fromException(e);
        }
    }

    public Task<String> submitPlayerEvent(String playerId, String traceId, String eventType) {
        lastEvent = eventType + ":" + traceId;
        String id = traceId;
        if ("ENTERGAME".equals(eventType)) {
            id = UUID.randomUUID().toString();
            synchronized (SESSIONS) {
                SESSIONS.put(id, System.currentTimeMillis());
            }
        }
        return Task.fromResult("{\"transactionId\":" + JSONObject.quote(id) + "}");
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        Long start;
        synchronized (SESSIONS) {
            start = SESSIONS.get(transactionId);
        }
        if (start == null) {
            return fail(7013);
        }
        if (account == null) {
            return fail(7018);
        }
        int minutes = (int) ((System.currentTimeMillis() - start) / 60000);
        return Task.fromResult(new PlayerExtraInfo(account.isRealName(), account.isAdult(), account.getOpenId(), minutes));
    }
}
