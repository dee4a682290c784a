/*
 * Tests a private chat's settings screen, which is opened from the chat title. It covers the
 * blacklist switch, whose state persists and decides whether the blocked peer's messages fail to
 * send; the title link to the peer's home page; and clearing the chat history after confirmation.
 * setUp logs in a and then b, so b is current until a test switches. chat opens a C2C chat with a
 * peer, openInfo reaches its settings, and lastRow reads the bottom message row.
 */
package com.mb.picvisionlive.business.im_live.activity.im.setting;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.im_live.ImTestSupport;
import com.mb.picvisionlive.business.im_live.activity.im.IMChatActivity;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;

import com.tencent.TIMConversationType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The private chat's settings: the peer's profile, the black list and clearing the history. */
@RunWith(RobolectricTestRunner.class)
public class ChatInfoJobTest {

    /**
     * The peer whose profile b's settings show and whom b blocks.
     */
    private UserBean a;
    /**
     * The user logged in last, and so current at the start of each test.
     */
    private UserBean b;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        a = ImTestSupport.login("13800000001", "阿青");
        b = ImTestSupport.login("13800000002", "小白");
    }

    @Test
    public void blockedPeerCannotSendUntilUnblocked() {
        // As b, the settings of the chat with a show a's name.
        ChatInfoActivity info = openInfo(chat(a));
        assertTrue(texts(info).contains("阿青"));
        ((SwitchCompat) info.findViewById(R.id.switch_shield)).setChecked(true);

        ImTestSupport.switchTo(a);
        IMChatActivity chat = chat(b);
        ImTestSupport.send(chat, "在吗");
        // b has blocked a, so a's message shows its send-error marker.
        assertEquals(View.VISIBLE, lastRow(chat).findViewById(R.id.sendError).getVisibility());

        ImTestSupport.switchTo(b);
        info = openInfo(chat(a));
        SwitchCompat shield = info.findViewById(R.id.switch_shield);
        // Reopening b's settings shows that the switch is still on.
        assertTrue(shield.isChecked());
        shield.setChecked(false);
        ImTestSupport.switchTo(a);
        chat = chat(b);
        ImTestSupport.send(chat, "在吗");
        // After the unblock, a's next message sends without the error marker, which is GONE.
        assertEquals(View.GONE, lastRow(chat).findViewById(R.id.sendError).getVisibility());
    }

    @Test
    public void titleOpensPeerHomeAndConfirmedClearEmptiesChat() {
        IMChatActivity chat = chat(a);
        ImTestSupport.send(chat, "第一句");
        ChatInfoActivity info = openInfo(chat);
        tap(info.findViewById(R.id.ll_title));
        // The peer's home page starts asynchronously, so the test waits for the start before
        // reading it.
        await(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(NormalUserHomeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        tap(info.findViewById(R.id.tv_delete_chat_message));
        // Clearing needs the confirm button of the dialog that the delete tap opens.
        tap(ImTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        info.onBackPressed();
        // The settings screen's result is forwarded to the chat by hand, after which the chat no
        // longer shows the message.
        shadowOf(chat).receiveResult(new Intent(chat, ChatInfoActivity.class), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertFalse(texts(chat).contains("第一句"));
        // A newly opened chat with a also lacks the message, so the stored history is cleared and
        // not only the open view.
        assertFalse(texts(chat(a)).contains("第一句"));
    }

    private static IMChatActivity chat(UserBean peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("identify", String.valueOf(peer.getUserId())).putExtra("type", TIMConversationType.C2C);
        return Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
    }

    /** Taps the chat title's "more" button. */
    private static ChatInfoActivity openInfo(IMChatActivity chat) {
        // The "more" button is the third child, index 2, of the chat_title group.
        tap(((ViewGroup) chat.findViewById(R.id.chat_title)).getChildAt(2));
        return followStart(chat);
    }

    private static View lastRow(IMChatActivity chat) {
        // Laying out first gives the ListView its child views; the last child is the bottom
        // visible row, the newest message.
        AppTestSupport.layout(chat);
        ListView list = chat.findViewById(R.id.list);
        return list.getChildAt(list.getChildCount() - 1);
    }
}
