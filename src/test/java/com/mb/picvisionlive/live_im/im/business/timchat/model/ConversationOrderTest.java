/*
 * Checks the message centre model under Robolectric. The first test builds one row of each kind
 * with set last-message times, marks "friend" as pinned in UserCache, and sorts the rows with
 * Conversation's natural order. The second test sends messages to the logged-in user and checks
 * that the C2C item's unread count falls to zero once the conversation is marked read.
 */
package com.mb.picvisionlive.live_im.im.business.timchat.model;

import static org.junit.Assert.assertEquals;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.business.biz.bean.ImTopBean;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.tencent.IMServerApi;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The message centre's order (pinned rows first, then the latest first) and its unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ConversationOrderTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        // Logged in as "me", so messages from "friend" count as someone else's.
        TIMManager.getInstance().login("me", "", null);
    }

    @Test
    public void pinnedFirstThenLatest() {
        SystemMessageItem system = new SystemMessageItem();
        system.setLastMessageTime(300);
        CommentNoticeItem comments = new CommentNoticeItem();
        comments.setLastMessageTime(100);
        GroupPendencyItem requests = new GroupPendencyItem();
        requests.setLastMessageTime(200);
        // Pins the C2C conversation with "friend" through the cached top list.
        UserCache.setImTopList(new ArrayList<>(Collections.singletonList(new ImTopBean(true, "friend"))));
        TIMConversation chat = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "friend");
        C2CConversationItem pinned = new C2CConversationItem(chat);
        // The pinned row gets the oldest time of all, 50, so only pinning can put it first.
        pinned.setLastMessageTime(50);

        List<Conversation> rows = new ArrayList<>(Arrays.asList(comments, system, pinned, requests));
        Collections.sort(rows);
        // Pinned first, then by last time descending: 300, 200, 100.
        assertEquals(Arrays.asList(pinned, system, requests, comments), rows);
    }

    @Test
    public void unreadCountsTheOthersMessagesUntilRead() {
        IMServerApi.sendText("friend", "me", "一");
        IMServerApi.sendText("friend", "me", "二");
        TIMConversation chat = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "friend");
        C2CConversationItem item = new C2CConversationItem(chat);
        // Both messages from "friend" are unread, and the newer one is the summary.
        assertEquals(2, item.getUnreadNum());
        assertEquals("二", item.getLastMessageSummary());
        chat.setReadMessage();
        // The item was built before setReadMessage yet reports 0, so it reads the count from the
        // conversation each time.
        assertEquals(0, item.getUnreadNum());
    }
}
