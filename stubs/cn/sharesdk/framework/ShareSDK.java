/* Stand-in for ShareSDK (not served): hands out one Platform per name and holds the sign-in identities
   a test sets with setTestIdentity (the only way a sign-in completes). */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDK {

    private static final HashMap<String, Platform> platforms = new HashMap<>();
    private static final HashMap<String, String[]> testIdentities = new HashMap<>();

    /** Starts empty: no platform signed in and no test identity. */
    public static void initSDK(Context context) {
        platforms.clear();
        testIdentities.clear();
    }

    public static void stopSDK() {
        platforms.clear();
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }

    /** Returns null for a name that is not one of the five platforms. */
    public static Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Test hook: the account the next sign-in on this platform completes with; a null userId removes it. */
    public static void setTestIdentity(String platformName, String userId, String token, String userName, String userIcon, String userGender) {
        if (userId == null) {
            testIdentities.remove(platformName);
        } else {
            testIdentities.put(platformName, new String[]{userId, token, userName, userIcon, userGender});
        }
    }

    /** Test hook: as above, without a gender. */
    public static void setTestIdentity(String platformName, String userId, String token, String userName, String userIcon) {
        setTestIdentity(platformName, userId, token, userName, userIcon, null);
    }

    static String[] testIdentity(String platformName) {
        return testIdentities.get(platformName);
    }
}
