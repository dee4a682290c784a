/*
 * Robolectric tests for the phone-number flows of PhoneNumberSetActivity, plus the shared helpers
 * and constants that the password and settings tests import statically. Each flow opens the screen
 * with an EXTRA_TYPE value, or reaches it from account safety, and types a number and a code. The
 * code is read back from ServerStandIn's SMS outbox through requestCode. Results are checked in
 * three places: the screen's result intent, UserCache, and the server's own user detail fetched
 * with UserPresenter in serverPhone.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.activity.WithdrawalsActivity;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.UserPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import server.ServerStandIn;

/** The phone flows of PhoneNumberSetActivity: bind, change (unbind then change), withdrawal code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneFlowJobTest {

    /**
     * PHONE is also the login used by PasswordJobTest and SettingJobTest; NEW_PHONE is the number
     * the bind and change flows move to.
     */
    static final String PHONE = "13800000001";
    static final String NEW_PHONE = "13900000002";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
        // The short wait after each tap lets work posted by the click handler run before the
        // caller looks at the screen.
        waitFor(10);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Asks for a code for the number in the phone field; returns the code once the app shows it was sent. */
    static String requestCode(Activity a, String phone) {
        // The outbox value from before the request is kept, so an older code for the same number
        // cannot count as the new one.
        String before = ServerStandIn.smsOutbox(phone);
        // Clearing toasts stops a sent-code toast from an earlier request from meeting the wait
        // condition.
        ShadowToast.reset();
        click(a, R.id.tv_request_verify_code);
        // Waits for two things together: the outbox must change and the sent toast must show, so
        // the code returned was actually delivered.
        await(() -> !Objects.equals(before, ServerStandIn.smsOutbox(phone))
                && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return ServerStandIn.smsOutbox(phone);
    }

    static PhoneNumberSetActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneNumberSetActivity.class);
        // The type extra selects which flow the screen runs: bind, withdraw, and so on.
        intent.putExtra(PhoneNumberSetActivity.EXTRA_TYPE, type);
        return Robolectric.buildActivity(PhoneNumberSetActivity.class, intent).setup().get();
    }

    /** The user's number as the server's user detail tells it. */
    static String serverPhone(UserBean me) {
        // Only onResult is overridden, so the slot is filled only on success; the cast to UserBean
        // below depends on that.
        final Object[] answer = new Object[1];
        new UserPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                answer[0] = result;
            }
        }).getUserDetail("me", "" + me.getUserId(), false);
        await(() -> answer[0] != null);
        return ((UserBean) answer[0]).getPhoneNumber();
    }

    @Test
    public void bindingANumberWithItsSmsCodeMakesItTheAccountsNumber() {
        UserBean me = loginAs(PHONE);
        PhoneNumberSetActivity bind = open(PhoneNumberSetActivity.TYPE_BIND_PHONE);
        assertTrue(texts(bind).contains("账号与安全"));

        type(bind, R.id.et_input_phone_number, NEW_PHONE);
        String code = requestCode(bind, NEW_PHONE);
        // Once a code is sent, the request button switches to its countdown text, which begins
        // with the re-request prefix.
        assertTrue(text(bind, R.id.tv_request_verify_code).startsWith("重新获取("));
        type(bind, R.id.et_verify_code, code);
        click(bind, R.id.tv_confirm);

        await(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The bound number comes back in the "phone" extra of the result.
        assertEquals(NEW_PHONE, shadowOf(bind).getResultIntent().getStringExtra("phone"));
        assertEquals(NEW_PHONE, serverPhone(me));
    }

    @Test
    public void changingTheNumberFromAccountSafetyGoesThroughOldThenNewCode() {
        UserBean me = loginAs(PHONE);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        assertTrue(texts(safe).contains(PHONE));
        click(safe, R.id.ll_phone_number);
        // Tapping the phone row first shows a confirmation dialog; its OK button starts the unbind
        // screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));

        // Kept so the unbind screen's result can later be sent back to account safety along the
        // same request.
        Intent unbindIntent = shadowOf(safe).peekNextStartedActivity();
        PhoneNumberSetActivity unbind = followStart(safe);
        assertTrue(texts(unbind).contains("确定解绑"));
        // In unbind mode the screen fills in the current number; only the code is typed.
        assertEquals(PHONE, text(unbind, R.id.et_input_phone_number));
        type(unbind, R.id.et_verify_code, requestCode(unbind, PHONE));
        click(unbind, R.id.tv_confirm);

        Intent changeIntent = shadowOf(unbind).peekNextStartedActivity();
        PhoneNumberSetActivity change = followStart(unbind);
        assertTrue(texts(change).contains("更换手机号"));
        type(change, R.id.et_input_phone_number, NEW_PHONE);
        type(change, R.id.et_verify_code, requestCode(change, NEW_PHONE));
        click(change, R.id.tv_confirm);
        await(change::isFinishing);

        // Results are handed back innermost first: the change screen's result makes the unbind
        // screen finish, and then the unbind screen's result makes account safety show the new
        // number.
        shadowOf(unbind).receiveResult(changeIntent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertTrue(unbind.isFinishing());
        shadowOf(safe).receiveResult(unbindIntent, shadowOf(unbind).getResultCode(), shadowOf(unbind).getResultIntent());
        assertTrue(texts(safe).contains(NEW_PHONE));
        assertEquals(NEW_PHONE, UserCache.getUserBean().getPhoneNumber());
        assertEquals(NEW_PHONE, serverPhone(me));
    }

    @Test
    public void withdrawalCodeOpensWithdrawalWithTheNumberAndCode() {
        loginAs(PHONE);
        PhoneNumberSetActivity captcha = open(PhoneNumberSetActivity.TYPE_WITHDRAW);
        assertTrue(texts(captcha).contains("继续提现"));
        assertEquals(PHONE, text(captcha, R.id.et_input_phone_number));
        // In withdraw mode the number field is filled in and cannot take focus, so only the
        // account's own number can get the code.
        assertFalse(captcha.findViewById(R.id.et_input_phone_number).isFocusable());
        String code = requestCode(captcha, PHONE);
        type(captcha, R.id.et_verify_code, code);
        click(captcha, R.id.tv_confirm);

        // Checked with no await: the screen has already finished itself when the confirm tap
        // starts the withdrawal screen.
        assertTrue(captcha.isFinishing());
        WithdrawalsActivity withdraw = followStart(captcha);
        // The verified code travels to the withdrawal screen in the "verifyCode" extra.
        assertEquals(code, withdraw.getIntent().getStringExtra("verifyCode"));
        await(() -> texts(withdraw).contains("可提现：¥0.00"));
        type(withdraw, R.id.et_ali_account, "alipay@example.com");
        click(withdraw, R.id.tv_withdrawals_confirm);
        // The server took the number and code; it refuses the amount (no gold yet), not the code.
        await(() -> "提现金额不能少于100色拉币".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void badNumbersAndCodesAreRefused() {
        loginAs(PHONE);
        PhoneNumberSetActivity bind = open(PhoneNumberSetActivity.TYPE_BIND_PHONE);
        type(bind, R.id.et_input_phone_number, "1380000");
        click(bind, R.id.tv_request_verify_code);
        // A seven-digit number is refused at once with a toast.
        assertEquals("您输入的手机号不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        waitFor(200);
        // After the wait the outbox still has nothing for that number, so the refusal happened
        // before any code was sent.
        assertNull(ServerStandIn.smsOutbox("1380000"));

        type(bind, R.id.et_input_phone_number, NEW_PHONE);
        String code = requestCode(bind, NEW_PHONE);
        // A three-digit code fails the local check at once; the server-side refusal is tested next
        // with a full-length wrong code.
        type(bind, R.id.et_verify_code, "123");
        click(bind, R.id.tv_confirm);
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());

        // Picks a six-digit code that is sure to differ from the real one: if the real code is
        // 111111, 222222 is used instead.
        String wrong = code.equals("111111") ? "222222" : "111111";
        type(bind, R.id.et_verify_code, wrong);
        click(bind, R.id.tv_confirm);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // A refused answer (status 0) keeps the user logged in.
        assertTrue(UserCache.hasLoggedIn());
    }
}
