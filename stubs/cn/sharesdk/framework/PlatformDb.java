/* Stand-in for ShareSDK's stored sign-in of one platform (not served): empty until a sign-in completes. */
package cn.sharesdk.framework;

/**
 * In this stub the sign-in lives only in these fields and is lost when the process ends, unlike
 * ShareSDK, whose PlatformDb keeps it stored on the device.
 */
public class PlatformDb {

    private String userId;
    private String token;
    private String userName;
    private String userIcon;
    private String userGender;

    void put(String userId, String token, String userName, String userIcon, String userGender) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGender = userGender;
    }

    void clear() {
        put(null, null, null, null, null);
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
