// Stand-in for the HMS game player (not the real SDK).
package com.huawei.hms.jos.games.player;

/**
 * Holds only id, name and sign; HMS's Player carries more.
 */
public class Player {
    private final String playerId;
    private final String displayName;
    private final String playerSign;

    public Player(String playerId, String displayName, String playerSign) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.playerSign = playerSign;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPlayerSign() {
        return playerSign;
    }
}
