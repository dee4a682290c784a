/*
 * Checks ShoppingActivity against the mall address the server hands out. A logged-in user asks
 * UserPresenter.getB2cH5Url for it, the test waits for the asynchronous answer and then launches
 * the activity with it in the rootUrl extra. The first test reads the URL the WebView loaded for
 * the source prefix, the user's phone and a trailing 32-hex-digit sign. It then drives the WebView
 * client with a non-web scheme, which must be handed to another app through ACTION_VIEW, and with
 * an https link, which the WebView keeps. The second test shows that a nickname containing an
 * ampersand survives as one query parameter.
 */
package com.mb.picvisionlive.business.main.activity;

import static com.mb.picvisionlive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.B2cH5UrlBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mall as a caller would open it (nothing in the app does yet): with the mall address the
 * server gives (UserPresenter.getB2cH5Url), signed for the logged-in user; links the WebView
 * cannot open go to another app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void mallOpensSignedForTheUserAndHandsOtherLinksOn() {
        UserBean user = AppTestSupport.loginAs("13700000001");
        // A one-slot array lets the anonymous callback hand the answer out; await polls until it
        // is set.
        final B2cH5UrlBean[] mall = new B2cH5UrlBean[1];
        new UserPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                mall[0] = (B2cH5UrlBean) result;
            }
        }).getB2cH5Url("b2c");
        await(() -> mall[0] != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class).putExtra("rootUrl", mall[0].getB2cH5Url());
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class, intent).setup().get();
        WebView web = shop.findViewById(R.id.web_shop);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://shop.example/h5/?source=saladv"));
        // Ampersands on both sides of the phone mean appphone is neither the first nor the last
        // parameter.
        assertTrue(loaded, loaded.contains("&appphone=" + user.getPhoneNumber() + "&"));
        // The sign must end the URL and be exactly 32 hex digits.
        assertTrue(loaded, loaded.matches(".*&sign=[0-9a-fA-F]{32}"));

        // true means the client took the link itself; the started activity checked next is the
        // ACTION_VIEW hand-off.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(shop).getNextStartedActivity().getAction());
        // false leaves ordinary web links to the WebView.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/h5/item/1"));
    }

    @Test
    public void nicknameWithAmpersandReachesTheMallWhole() {
        UserBean user = AppTestSupport.loginAs("13700000002");
        final Object[] answers = new Object[2];
        NoOpResultView view = new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                // One view serves both calls, and the action string routes each answer to its
                // slot: 0 for the nickname change, 1 for the mall address.
                answers["modifyInfo".equals(action) ? 0 : 1] = result;
            }
        };
        new CommunityPresenter(view).modifyUserInfo("modifyInfo", null, "A&B", null, null, null);
        await(() -> answers[0] != null);
        // The nickname comes from the server's answer, so the mall URL is built from what the
        // server stored.
        user.setNickname(((UserBean) answers[0]).getNickname());
        UserCache.setUserBean(user);
        new UserPresenter(view).getB2cH5Url("b2c");
        await(() -> answers[1] != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class)
                .putExtra("rootUrl", ((B2cH5UrlBean) answers[1]).getB2cH5Url());
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class, intent).setup().get();
        String loaded = shadowOf((WebView) shop.findViewById(R.id.web_shop)).getLastLoadedUrl();
        // Uri.parse decodes the query. Getting A&B back whole means the nickname was escaped;
        // unescaped, the & would end appname at A.
        assertEquals(loaded, "A&B", Uri.parse(loaded).getQueryParameter("appname"));
    }
}
