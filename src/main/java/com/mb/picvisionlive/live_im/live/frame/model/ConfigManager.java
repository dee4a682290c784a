/*
 * Holds one ConfigManager, created eagerly when the class loads and returned by getInstance on
 * every call; the readiness flag it reports starts false because boolean fields default to false.
 */
package com.mb.picvisionlive.live_im.live.frame.model;

// 主站域名配置
public class ConfigManager {

    private static final String TAG = ConfigManager.class.getSimpleName();
    private String userId = "";
    private String token = "";
    private String host = "";
    private String baseUrl = "http://www.app-host.example";
    private static ConfigManager instance = new ConfigManager();
    private boolean isReady;
    private int type = -1;

    public static ConfigManager getInstance() {
        return instance;
    }

    public boolean isReady() {
        return this.isReady;
    }

}
