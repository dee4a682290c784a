/*
 * Tests the system messages reached from the message centre's fixed 系统消息 row: the unread badge, a
 * list ordered newest first with today's formatted time, and one message's detail. It also checks
 * that the fixed 评论通知 row starts CommentNotificationActivity, and that the detail screen shows a
 * toast when it is started without a message id.
 */
package com.mb.picvisionlive.business.im_live.activity.im.setting;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.im_live.ImTestSupport;
import com.mb.picvisionlive.business.im_live.activity.CommentNotificationActivity;
import com.mb.picvisionlive.business.im_live.activity.im.MessageListActivity;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The system messages, reached from the message centre's fixed row, and one message's detail. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void systemRowOpensMessagesNewestFirstAndTheirDetail() {
        UserBean user = ImTestSupport.login("13800000001", "阿青");
        // One approved application is expected to leave two unread system messages: the approval
        // and a welcome.
        ImTestSupport.applyStationMaster(user, true);
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        MessageListActivity centre = controller.get();
        assertEquals("2", ImTestSupport.text(ImTestSupport.row(centre, "系统消息"), R.id.unread_num));
        ImTestSupport.clickRow(centre, "系统消息");
        SystemMessageActivity messages = followStart(centre);
        // Pausing and resuming the centre after the messages were opened must hide its badge as
        // INVISIBLE.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, ImTestSupport.row(centre, "系统消息").findViewById(R.id.unread_num).getVisibility());
        // Messages load asynchronously, so the test waits for the welcome before checking all
        // texts.
        await(() -> texts(messages).contains("欢迎加入"));
        assertTrue(texts(messages).containsAll(Arrays.asList("站长认证已通过", "欢迎加入",
                TimeUtils.formatTime(System.currentTimeMillis() / 1000L))));
        // Newest first puts the approval notice ahead of the welcome in the screen's text order.
        assertTrue(texts(messages).indexOf("站长认证已通过") < texts(messages).indexOf("欢迎加入"));

        AppTestSupport.layout(messages);
        // The first row is the newest message, the approval, which the detail screen must then
        // show.
        tap(((RecyclerView) messages.findViewById(R.id.rv_content)).getChildAt(0).findViewById(R.id.ll_root));
        SystemMessageDetailActivity detail = followStart(messages);
        await(() -> texts(detail).contains("站长认证已通过"));

        // The comment notices' row opens the replies to the user.
        ImTestSupport.clickRow(centre, "评论通知");
        assertEquals(CommentNotificationActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailWithoutMessageIdSaysSo() {
        ImTestSupport.login("13800000001", "阿青");
        // Started with a bare intent that has no message id extra.
        Robolectric.buildActivity(SystemMessageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemMessageDetailActivity.class)).setup();
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
    }
}
