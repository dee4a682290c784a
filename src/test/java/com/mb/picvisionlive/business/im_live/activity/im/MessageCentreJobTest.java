/*
 * Drives the app's IM flows through Robolectric: an app login that starts SaladService to sign
 * into the IM SDK, the message centre that lists chats and system notices with unread counts, and
 * a destroyed message list that must not change when new messages arrive. Each test logs users in
 * through the support helpers, so the current user is whoever was logged in or switched to last.
 * Screens are built with Robolectric and started activities are followed by hand, because
 * Robolectric records starts and results without running them.
 */
package com.mb.picvisionlive.business.im_live.activity.im;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.im_live.ImTestSupport;
import com.mb.picvisionlive.business.im_live.service.SaladService;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** IM login after the app's login, and the message centre with its chats and notice rows. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void appLoginLogsIntoImAndLogoutLeavesIt() {
        // loginAs returns the user bean whose id the IM login is checked against; the login screen
        // below is then driven by hand so that its own flow starts the IM service.
        UserBean user = AppTestSupport.loginAs("13800000001");
        LoginActivity1 login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000001");
        // The tap starts another activity. Robolectric does not deliver that activity's result, so
        // the next line hands RESULT_OK back to the login screen directly.
        tap(login.findViewById(R.id.tv_verify_code));
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, new Intent());

        // The login flow leaves a service start recorded on the application's shadow, and the test
        // checks that its intent carries type "login".
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("login", service.getStringExtra("type"));
        // The service is built and started directly because Robolectric only records the start;
        // startId 1 here and 2 in the second run keep the two starts distinct.
        Robolectric.buildService(SaladService.class, service).create().startCommand(0, 1);
        // The IM login user is the app user's id as a string, so an id of 42 gives "42".
        assertEquals(String.valueOf(user.getUserId()), TIMManager.getInstance().getLoginUser());

        UserCache.logout2();
        // After the app logout, the IM SDK reports an empty login user.
        assertEquals("", TIMManager.getInstance().getLoginUser());
        // With nobody logged into the app the service logs nobody in.
        Robolectric.buildService(SaladService.class, service).create().startCommand(0, 2);
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void messageCentreShowsChatsAndLatestNoticeAndOpensChat() {
        UserBean a = ImTestSupport.login("13800000001", "阿青");
        // The refused and then approved station-master applications are what lead the system row
        // below to expect three unread notices, the newest reading as passed.
        // SystemMessageJobTest, with one approved application, expects two.
        ImTestSupport.applyStationMaster(a, false);
        ImTestSupport.applyStationMaster(a, true);
        UserBean b = ImTestSupport.login("13800000002", "小白");
        // This is built while b is current, so the C2C chat opened from this intent is b's chat
        // with a, keyed by a's user id as a string.
        Intent toA = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("identify", String.valueOf(a.getUserId())).putExtra("type", TIMConversationType.C2C);
        ImTestSupport.send(Robolectric.buildActivity(IMChatActivity.class, toA).setup().get(), "你好");

        // Switching to a makes the message centre below a's, where b's greeting shows as one
        // unread message.
        ImTestSupport.switchTo(a);
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        MessageListActivity list = controller.get();
        View system = ImTestSupport.row(list, "系统消息");
        assertEquals("站长认证已通过", ImTestSupport.text(system, R.id.last_message));
        assertEquals("3", ImTestSupport.text(system, R.id.unread_num));
        View chat = ImTestSupport.row(list, "小白");
        assertEquals("你好", ImTestSupport.text(chat, R.id.last_message));
        assertEquals("1", ImTestSupport.text(chat, R.id.unread_num));

        ImTestSupport.clickRow(list, "小白");
        // followStart picks up the activity that the row click started, here the chat with b,
        // which must show the greeting.
        IMChatActivity opened = followStart(list);
        assertTrue(AppTestSupport.texts(opened).contains("你好"));
        // The pause and resume mirror coming back from the chat. After them, b's row must hide its
        // unread badge as INVISIBLE, not GONE.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, ImTestSupport.row(list, "小白").findViewById(R.id.unread_num).getVisibility());
    }

    @Test
    public void messageListLeftTakesNoMoreMessages() {
        // b is logged in first and a last, so a is current both for the list and for the send
        // below.
        UserBean b = ImTestSupport.login("13800000002", "小白");
        ImTestSupport.login("13800000001", "阿青");
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        // The ListView reference is kept past its activity's destruction so its adapter can still
        // be read after a message arrives.
        ListView rows = controller.get().findViewById(R.id.list);
        // The row count is captured while the list is live, and the last assertion expects it
        // unchanged.
        int count = rows.getAdapter().getCount();
        controller.pause().stop().destroy();

        Intent toB = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("identify", String.valueOf(b.getUserId())).putExtra("type", TIMConversationType.C2C);
        // This message goes to a's conversation with b. The destroyed list's adapter must still
        // report the count taken before.
        ImTestSupport.send(Robolectric.buildActivity(IMChatActivity.class, toB).setup().get(), "在吗");
        assertEquals(count, rows.getAdapter().getCount());
    }
}
