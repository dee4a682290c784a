/*
 * Robolectric tests for SettingActivity: log out, clearing the cache, about us and feedback. The
 * logging-out and cache-clearing actions show a confirmation dialog that confirmDialog accepts,
 * and the other actions open a screen that the test follows. Outcomes are checked through toasts,
 * the login cache and IM state, the cache directory, the next started activity, and the texts of
 * the opened screens. The click, type and text helpers and PHONE are imported from
 * PhoneFlowJobTest.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.business.person.activity.PhoneFlowJobTest.PHONE;
import static com.mb.picvisionlive.business.person.activity.PhoneFlowJobTest.click;
import static com.mb.picvisionlive.business.person.activity.PhoneFlowJobTest.text;
import static com.mb.picvisionlive.business.person.activity.PhoneFlowJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.activity.AboutUsActivity;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings: log out, clear the cache, about us, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void confirmDialog() {
        // Taps OK on the most recently shown dialog, which is the confirmation raised by the last
        // click.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
    }

    @Test
    public void logOutClearsTheUserAndImAndOpensLogin() {
        UserBean me = loginAs(PHONE);
        // The test logs into IM first, so the logout check below shows that logging out also
        // clears the IM login.
        TIMManager.getInstance().login("" + me.getUserId(), "sig", null);
        SettingActivity setting = open();
        click(setting, R.id.tv_quit_login);
        confirmDialog();

        assertFalse(UserCache.hasLoggedIn());
        // After logout the IM manager reports an empty login user.
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertEquals(LoginActivity1.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheEmptiesItOnce() throws Exception {
        // Writes 4096 bytes into the app's cache directory so the size shown is not empty before
        // clearing.
        try (FileOutputStream out = new FileOutputStream(new File(
                org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "image-cache.bin"))) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = open();
        assertNotEquals("0B", text(setting, R.id.tv_cache));
        click(setting, R.id.ll_clear_cache);
        confirmDialog();
        // After clearing, the size label reads 0KB and the file written above is gone.
        assertEquals("0KB", text(setting, R.id.tv_cache));
        assertFalse(new File(setting.getCacheDir(), "image-cache.bin").exists());
        // A second clear finds nothing to remove and answers with the no-cache toast instead of a
        // dialog.
        click(setting, R.id.ll_clear_cache);
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsTheServersText() {
        SettingActivity setting = open();
        click(setting, R.id.ll_about_us);
        AboutUsActivity about = followStart(setting);
        // The about text is fetched from the server, so the test waits for the contact address to
        // appear before checking how it starts.
        await(() -> text(about, R.id.tv_content).contains("service@app.example"));
        assertTrue(text(about, R.id.tv_content).startsWith("关于我们\n粉丝社区示例应用"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneOrAnInvalidContactRefused() {
        loginAs(PHONE);
        SettingActivity setting = open();
        click(setting, R.id.ll_user_feedback);
        SuggestFeedBackActivity feedback = followStart(setting);
        click(feedback, R.id.tv_submit);
        assertEquals("请输入建议内容", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.et_suggest_content, "希望增加夜间模式");
        // The counter shows typed length over the 200 limit; the seven-character text gives 8/200
        // as counted by the screen.
        assertEquals("8/200", text(feedback, R.id.tv_word_count));
        type(feedback, R.id.et_contact_way, "qq");
        click(feedback, R.id.tv_submit);
        // "qq" is refused as a contact, while "12345678" below is accepted.
        assertEquals("请输入正确的qq号", ShadowToast.getTextOfLatestToast());
        // Waits half a second so a late finish would be caught; the screen must still be open
        // after the refusal.
        AppTestSupport.waitFor(500);
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_contact_way, "12345678");
        click(feedback, R.id.tv_submit);
        await(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
