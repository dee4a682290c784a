/*
 * Drives the account-and-security screen in Robolectric after a fresh start. A phone user binds QQ
 * with a scripted ShareSDK identity and then unbinds it. A WeChat sign-in with an empty identity
 * binds nothing, and a logged-out user is refused the password screen. Screens are opened through
 * openWithBindState, which waits until the bind state has arrived, so label reads never race that
 * answer. After each change a new activity is opened, so the test checks the state the server kept
 * and not only the label on the screen that made the change.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static com.mb.picvisionlive.business.person.activity.PhoneFlowJobTest.PHONE;
import static com.mb.picvisionlive.business.person.activity.PhoneFlowJobTest.click;
import static com.mb.picvisionlive.business.person.activity.PhoneFlowJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/** Account and security: binding and unbinding QQ, Weibo and WeChat accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /**
     * Builds and sets up a new activity, then polls until its private bindThirdAccount field, read
     * by reflection, is non-null. A screen returned earlier would still show its initial labels.
     */
    private static AccountSafeActivity openWithBindState() {
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        await(() -> ReflectionHelpers.getField(safe, "bindThirdAccount") != null);
        return safe;
    }

    @Test
    public void qqAccountIsBoundAfterSignInAndUnboundAgain() {
        loginAs(PHONE);
        AccountSafeActivity safe = openWithBindState();
        assertEquals("未绑定", text(safe, R.id.tv_bind_qq));
        assertEquals("未绑定", text(safe, R.id.tv_bind_weibo));

        // Scripts the identity the next QQ sign-in returns, so the bind tap completes without a QQ
        // client.
        ShareSDK.setTestIdentity(QQ.NAME, "qq-openid-1", "qq-token", "小林", "http://img.example/qq.jpg");
        click(safe, R.id.tv_bind_qq);
        await(() -> "已绑定".equals(text(safe, R.id.tv_bind_qq)));

        AccountSafeActivity again = openWithBindState();
        assertEquals("已绑定", text(again, R.id.tv_bind_qq));
        assertEquals("未绑定", text(again, R.id.tv_bind_weixin));
        click(again, R.id.tv_bind_qq);
        await(() -> "未绑定".equals(text(again, R.id.tv_bind_qq)));
        assertEquals("未绑定", text(openWithBindState(), R.id.tv_bind_qq));
    }

    @Test
    public void cancelledSignInBindsNothingAndGuestsAreStopped() {
        loginAs(PHONE);
        AccountSafeActivity safe = openWithBindState();
        // An all-null identity makes the WeChat sign-in come back empty. No label changes, so
        // there is nothing to await: the test waits a fixed 500 ms and then reads a freshly opened
        // screen.
        ShareSDK.setTestIdentity(Wechat.NAME, null, null, null, null);
        click(safe, R.id.tv_bind_weixin);
        waitFor(500);
        assertEquals("未绑定", text(openWithBindState(), R.id.tv_bind_weixin));

        // The guest screen is built directly rather than through openWithBindState. Its check is
        // read from the toast and the started-activity queue, not from bind labels.
        UserCache.logout2();
        AccountSafeActivity guest = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(guest, R.id.ll_update_password);
        assertEquals("账号未登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guest).getNextStartedActivity());
    }
}
