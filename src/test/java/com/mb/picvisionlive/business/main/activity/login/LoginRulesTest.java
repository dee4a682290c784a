/*
 * Robolectric tests that drive the login screens against ServerStandIn and check what they refuse
 * and what WeChat sign-in does. The helper build opens a screen with the phone number in the
 * "phoneNumber" extra. A refused attempt is judged three ways: by the latest toast, by the screen
 * staying open, and by UserCache still holding no user. The WeChat case first binds an open id to
 * an account through UserPresenter, then hands ShareSDK a matching test identity before tapping
 * the button again.
 */
package com.mb.picvisionlive.business.main.activity.login;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.business.main.activity.login.LoginJobTest.PHONE;
import static com.mb.picvisionlive.business.main.activity.login.LoginJobTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.person.activity.PersonalInfoCompleteActivity;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.UserPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import server.ServerStandIn;

/** What login refuses, and the third-party sign-in's other outcomes. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one begins from AppTestSupport's starting state rather
        // than what an earlier test left behind.
        AppTestSupport.freshStart();
    }

    @Test
    public void wrongPasswordAndWrongSmsCodeAreRefusedWithServerMessage() {
        // The account is created and given the password secret123 while logged in. logout2 then
        // clears the cached user, so the null checks below can only pass if the refused logins
        // stored nothing.
        AppTestSupport.loginAs(PHONE);
        LoginJobTest.setPassword("secret123");
        UserCache.logout2();

        LoginActivity2 password = build(LoginActivity2.class, PHONE);
        ((EditText) password.findViewById(R.id.et_password)).setText("secret999");
        click(password, R.id.tv_login);
        // The message comes from the server's answer, which arrives asynchronously, so the test
        // polls for the toast instead of reading it right after the click.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());
        assertNull(UserCache.getUserBean());

        LoginActivity3 sms = build(LoginActivity3.class, PHONE);
        // The typed code must differ from whatever requestCode returned: a sent 000000 makes the
        // test type 111111, and any other code makes it type 000000.
        String wrong = "000000".equals(LoginJobTest.requestCode(sms)) ? "111111" : "000000";
        ((EditText) sms.findViewById(R.id.et_verify_code)).setText(wrong);
        click(sms, R.id.tv_login);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sms.isFinishing());
        assertNull(UserCache.getUserBean());
    }

    @Test
    public void badPhoneNumberIsRefusedBeforeAnyRequest() throws Exception {
        // The server would take this number; the app's own check must stop it.
        String bad = "12345678901";
        LoginActivity2 password = build(LoginActivity2.class, bad);
        ((EditText) password.findViewById(R.id.et_password)).setText("secret123");
        click(password, R.id.tv_login);
        // Read right after the click, with no await: the format check toasts synchronously, before
        // any request could be made.
        assertEquals("您输入的手机号不正确，请重新输入", ShadowToast.getTextOfLatestToast());

        LoginActivity3 sms = build(LoginActivity3.class, bad);
        TextView send = sms.findViewById(R.id.tv_request_verify_code);
        String sendText = send.getText().toString();
        tap(send);
        assertEquals("您输入的手机号不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) sms.findViewById(R.id.et_verify_code)).setText("123456");
        click(sms, R.id.tv_login);
        // The login button on the SMS screen shows a different format message from its send-code
        // button.
        assertEquals("手机号码格式错误，请重新输入", ShadowToast.getTextOfLatestToast());

        // The sleep and waitFor give any stray request time to go out and any countdown time to
        // change the button. The unchanged send text and the empty SMS outbox then show that
        // nothing was sent.
        Thread.sleep(300);
        AppTestSupport.waitFor(1000);
        assertEquals(sendText, send.getText().toString());
        assertNull(ServerStandIn.smsOutbox(bad));
        assertNull(UserCache.getUserBean());
        assertFalse(password.isFinishing() || sms.isFinishing());
    }

    @Test
    public void thirdPartySignInWithoutIdentityIsCancelledAndBoundAccountLogsStraightIn() {
        // Built with no extras; no ShareSDK test identity has been set yet at this point.
        LoginActivity1 login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        click(login, R.id.tv_login_weixin);
        AppTestSupport.waitFor(1000);
        // Without an identity the sign-in is cancelled, so no screen is started and the login
        // screen stays open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        UserBean user = AppTestSupport.loginAs(PHONE);
        bindThirdAccount("weixin", "wx-openid-1");
        UserCache.logout2();
        // The open id matches the one bound just above, so the server can map this WeChat identity
        // to the account logged in at the start.
        ShareSDK.setTestIdentity(Wechat.NAME, "wx-openid-1", "wx-token", "微信小满", "");
        click(login, R.id.tv_login_weixin);
        await(login::isFinishing);
        assertEquals(user.getUserId(), UserCache.getUserBean().getUserId());
        // getNextStartedActivity gives the screen opened after a successful third-party login,
        // which is expected to be PersonalInfoCompleteActivity.
        assertEquals(PersonalInfoCompleteActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static <T extends Activity> T build(Class<T> screen, String phone) {
        // setup() runs create, start and resume, so the returned screen is ready to be tapped.
        return Robolectric.buildActivity(screen, new Intent().putExtra("phoneNumber", phone)).setup().get();
    }

    private static void bindThirdAccount(String type, String thirdId) {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals; await polls it until the bind has answered.
        final boolean[] done = new boolean[1];
        new UserPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                done[0] = true;
            }
        }).bindThirdAccount("binding", type, thirdId);
        await(() -> done[0]);
    }
}
