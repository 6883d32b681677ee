// Stand-in for the HMS game API key (not the real SDK).
package com.huawei.hms.support.api.game;

public class HuaweiGame {
    public static final String GAME_API = "HuaweiGame.API";
}
