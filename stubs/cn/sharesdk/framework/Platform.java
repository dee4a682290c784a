/* Stand-in for ShareSDK's platform (not served): a share always completes; a sign-in completes only with
   the identity a test set through ShareSDK.setTestIdentity, else it is cancelled. Callbacks come on the
   main looper. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is stored but nothing in this stub reads it, so sign-in behaves the same either
     * way, unlike ShareSDK, where true makes authorisation skip the platform's client app.
     */
    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    /** The client app of every platform counts as installed. */
    public boolean isClientValid() {
        return true;
    }

    public boolean isValid() {
        return db.getToken() != null;
    }

    public void removeAccount() {
        db.clear();
    }

    /**
     * removeCookie is ignored; the stored sign-in is cleared either way, unlike ShareSDK, which
     * also clears the web login cookies when it is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * Always reports completion with an empty result, whatever the params, and contacts no
     * platform, unlike ShareSDK, which really sends the share and can report an error or a cancel.
     */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** Signs in with the test identity of this platform and reports its profile; cancelled without one. */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        final String[] identity = ShareSDK.testIdentity(name);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (identity == null) {
                    if (l != null) {
                        l.onCancel(Platform.this, ACTION_USER_INFOR);
                    }
                    return;
                }
                db.put(identity[0], identity[1], identity[2], identity[3], identity[4]);
                HashMap<String, Object> user = new HashMap<>();
                user.put("userId", identity[0]);
                user.put("userName", identity[2]);
                user.put("userIcon", identity[3]);
                user.put("userGender", identity[4]);
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, user);
                }
            }
        });
    }

    public static class ShareParams {

        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String site;
        private String siteUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
