package com.mb.picvisionlive.business.main.activity.login;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.im_live.service.SaladService;
import com.mb.picvisionlive.business.person.activity.PersonalInfoCompleteActivity;
import com.mb.picvisionlive.business.person.activity.PhoneNumberSetActivity;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import server.ServerStandIn;

/** Logging in from LoginActivity1: by SMS code (a new phone registers), by password, by QQ. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Every flow uses this number, and requestCode reads its outbox, so a flow on another phone
     * would need its own code lookup.
     */
    static final String PHONE = "13912345678";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void newPhoneRegistersWithSmsCodeAndGoesOnToProfile() {
        LoginActivity1 login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone_number);
        // A partial number leaves the code button hidden. The full number shows it and hides the
        // QQ button.
        phone.setText("1391234");
        assertFalse(login.findViewById(R.id.tv_verify_code).isShown());
        phone.setText(PHONE);
        assertTrue(login.findViewById(R.id.tv_verify_code).isShown());
        assertFalse(login.findViewById(R.id.tv_login_qq).isShown());

        click(login, R.id.tv_verify_code);
        // The request is only peeked, so followStart can still build LoginActivity3 from it; it is
        // kept to return the result later.
        ShadowActivity.IntentForResult request = shadowOf(login).peekNextStartedActivityForResult();
        LoginActivity3 sms = followStart(login);
        ((EditText) sms.findViewById(R.id.et_verify_code)).setText(requestCode(sms));
        click(sms, R.id.tv_login);
        // LoginActivity3 finishes after the server answers, and by then the user is cached.
        await(sms::isFinishing);
        assertEquals(PHONE, UserCache.getUserBean().getPhoneNumber());

        // LoginActivity1 finishes with RESULT_OK and starts SaladService only once the result is
        // handed back.
        returnResult(login, request, sms);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(SaladService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
        // A new account has no nickname yet, so its profile is finished first.
        assertEquals(PersonalInfoCompleteActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginStoresTheUser() {
        // The account needs a password before the screen can use it. logout2 then clears the
        // cached user, so the login below is real.
        UserBean user = AppTestSupport.loginAs(PHONE);
        setPassword("secret123");
        UserCache.logout2();

        LoginActivity1 login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(PHONE);
        click(login, R.id.tv_password_login);
        LoginActivity2 password = followStart(login);
        // The phone typed on the first screen is carried over to the password screen.
        assertEquals(PHONE, ((EditText) password.findViewById(R.id.et_phone_number)).getText().toString());
        ((EditText) password.findViewById(R.id.et_password)).setText("secret123");
        click(password, R.id.tv_login);
        await(password::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        assertEquals(user.getUserId(), UserCache.getUserBean().getUserId());
    }

    @Test
    public void newQqAccountPicksPhoneThenBindsAndLogsIn() {
        // Fixes what ShareSDK reports for QQ: openid, token, nickname, avatar and gender "f".
        ShareSDK.setTestIdentity(QQ.NAME, "qq-openid-1", "qq-token", "QQ小满", "http://img.example/avatar/qq.jpg", "f");
        LoginActivity1 login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        click(login, R.id.tv_login_qq);
        // The server does not know the QQ account (status 3): a phone is to be picked.
        await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(login).peekNextStartedActivityForResult();
        assertEquals(PhoneNumberSetActivity.TYPE_SELECT_PHONE, request.intent.getIntExtra(PhoneNumberSetActivity.EXTRA_TYPE, -1));

        PhoneNumberSetActivity pick = followStart(login);
        ((EditText) pick.findViewById(R.id.et_input_phone_number)).setText(PHONE);
        ((EditText) pick.findViewById(R.id.et_verify_code)).setText(requestCode(pick));
        click(pick, R.id.tv_confirm);
        // The picker finishes within the click, unlike LoginActivity3, which waits for the server.
        assertTrue(pick.isFinishing());

        returnResult(login, request, pick);
        // The bind and the login run after the picked phone comes back, so LoginActivity1 finishes
        // asynchronously.
        await(login::isFinishing);
        UserBean user = UserCache.getUserBean();
        assertEquals(PHONE, user.getPhoneNumber());
        assertEquals("QQ小满", user.getNickname());
        // The QQ gender "f" is stored as 1.
        assertEquals(1, user.getSex());
    }

    /**
     * Sets the logged-in user's password through the old-password call, passing null as the old
     * password. Any answer, success or not, ends the wait.
     */
    static void setPassword(String password) {
        final boolean[] done = new boolean[1];
        new CommunityPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                done[0] = true;
            }
        }).modifyPasswordByOldPassword("modifyPwdByOldPwd", null, password);
        await(() -> done[0]);
    }

    /** Asks for a code for PHONE and returns it once the screen has shown that it was sent. */
    static String requestCode(Activity screen) {
        click(screen, R.id.tv_request_verify_code);
        // The outbox is filled when the server sends the code, and the toast shows the screen has
        // taken the answer; waiting for both keeps the next tap from racing it.
        await(() -> ServerStandIn.smsOutbox(PHONE) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return ServerStandIn.smsOutbox(PHONE);
    }

    /** Hands the finished screen's result back to the screen that started it for result. */
    static void returnResult(Activity caller, ShadowActivity.IntentForResult request, Activity callee) {
        // Passes the callee's own result code and intent, so the caller sees whatever the screen
        // set before finishing.
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** A tap, then the main looper runs on a little (ButterKnife's click listeners take one tap per frame). */
    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
        waitFor(10);
    }
}
