/*
 * Robolectric tests that drive the password screens: creating a password from account safety,
 * changing it with the old one, resetting it through an SMS code, and the refusals for bad input.
 * Each test calls AppTestSupport.freshStart, logs in as the shared PHONE, and operates the screens
 * through the click, type, text and requestCode helpers imported from PhoneFlowJobTest. The
 * outcome is then checked with a real password login made through CommunityPresenter in
 * passwordLogin. A passing test therefore shows that the new password is accepted at login, not
 * only that a screen closed.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.business.person.activity.PhoneFlowJobTest.PHONE;
import static com.mb.picvisionlive.business.person.activity.PhoneFlowJobTest.click;
import static com.mb.picvisionlive.business.person.activity.PhoneFlowJobTest.requestCode;
import static com.mb.picvisionlive.business.person.activity.PhoneFlowJobTest.text;
import static com.mb.picvisionlive.business.person.activity.PhoneFlowJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Passwords: create one from account safety, change it with the old one, reset it by SMS. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobTest {

    /**
     * Runs before every test, so each test starts from whatever state freshStart sets up and does
     * not depend on the order tests run in.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /** The answer of a password login through the app's presenter: a UserBean, or the refusal's message. */
    private static Object passwordLogin(String phone, String password) {
        // The anonymous listener can only write to an effectively final variable, so a one-slot
        // array carries the answer out of the callback.
        final Object[] answer = new Object[1];
        new CommunityPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(String action, Throwable error) {
                // A failure stores the error's message, so callers either cast to UserBean or
                // compare against the refusal text.
                answer[0] = error.getMessage();
            }
        }).login("login", phone, password, "test-device");
        // Blocks until one of the two callbacks has filled the slot; the answer arrives
        // asynchronously.
        await(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void createdPasswordCanBeChangedWithTheOldOne() {
        UserBean me = loginAs(PHONE);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // With no password yet, this row shows its create label; after a password is saved it
        // shows the change label, as checked further down.
        assertEquals("创建密码", text(safe, R.id.tv_request_verify_code));
        click(safe, R.id.ll_update_password);
        // The intent is peeked before followStart consumes it, because receiveResult needs that
        // same intent to send the result back to account safety.
        Intent setIntent = shadowOf(safe).peekNextStartedActivity();
        SettingPasswordActivity set = followStart(safe);
        type(set, R.id.et_set_password, "abc123");
        click(set, R.id.tv_normal_right_txt);
        await(set::isFinishing);
        // Robolectric does not pass results between activities by itself, so the setting screen's
        // result is handed to account safety by hand; without this the label would not change.
        shadowOf(safe).receiveResult(setIntent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals("修改密码", text(safe, R.id.tv_request_verify_code));
        assertTrue(UserCache.getUserBean().isHasPassword());

        // The same row now opens UpdatePasswordActivity instead of SettingPasswordActivity,
        // because the user now has a password.
        click(safe, R.id.ll_update_password);
        UpdatePasswordActivity update = followStart(safe);
        type(update, R.id.et_origin_password, "abc123");
        type(update, R.id.et_set_password, "xyz789");
        click(update, R.id.tv_normal_right_txt);
        await(update::isFinishing);

        // The new password logs in as the same user, and the old one is refused with the
        // wrong-password message that passwordLogin returns as a string.
        assertEquals(me.getUserId(), ((UserBean) passwordLogin(PHONE, "xyz789")).getUserId());
        assertEquals("密码错误", passwordLogin(PHONE, "abc123"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        loginAs(PHONE);
        // The update screen is opened directly; its forget link leads to PhoneNumberSetActivity in
        // its forgot-password mode.
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        click(update, R.id.tv_forget_password);
        PhoneNumberSetActivity forgot = followStart(update);
        assertTrue(texts(forgot).contains("忘记密码"));
        type(forgot, R.id.et_input_phone_number, PHONE);
        type(forgot, R.id.et_verify_code, requestCode(forgot, PHONE));
        click(forgot, R.id.tv_confirm);

        // Confirming starts the next screen only after the code check answers, so the test waits
        // for the start; the forgot screen has already finished itself by then.
        await(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        assertTrue(forgot.isFinishing());
        SettingPasswordActivity set = followStart(forgot);
        type(set, R.id.et_set_password, "newpass1");
        click(set, R.id.tv_normal_right_txt);
        await(set::isFinishing);

        assertTrue(passwordLogin(PHONE, "newpass1") instanceof UserBean);
    }

    @Test
    public void shortWrongOrForbiddenPasswordsAreRefused() {
        loginAs(PHONE);
        SettingPasswordActivity set = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        // Setting text that contains '#' leaves the field empty, so a disallowed character removes
        // the whole input, not just that character.
        type(set, R.id.et_set_password, "abc#12");
        assertEquals("", text(set, R.id.et_set_password));
        type(set, R.id.et_set_password, "abc12");
        // Five characters fails the length rule; the toast is checked right after the click with
        // no await.
        click(set, R.id.tv_normal_right_txt);
        assertEquals("密码需要大于6位数小于16位数", ShadowToast.getTextOfLatestToast());
        // Six characters passes, so 6 is the shortest length this screen accepts.
        type(set, R.id.et_set_password, "abc123");
        click(set, R.id.tv_normal_right_txt);
        await(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        // A three-character original password is refused by the local length check before the old
        // password is compared with anything.
        type(update, R.id.et_origin_password, "abc");
        type(update, R.id.et_set_password, "xyz789");
        click(update, R.id.tv_normal_right_txt);
        assertEquals("原始密码应该大于6位数小于16位数", ShadowToast.getTextOfLatestToast());
        // "wrong1" passes the length check, so the refusal comes back asynchronously; the screen
        // stays open and the earlier password still logs in.
        type(update, R.id.et_origin_password, "wrong1");
        click(update, R.id.tv_normal_right_txt);
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
        assertTrue(passwordLogin(PHONE, "abc123") instanceof UserBean);
    }
}
