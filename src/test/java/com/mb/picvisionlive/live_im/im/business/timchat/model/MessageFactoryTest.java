/*
 * Checks how MessageFactory.getMessage wraps a TIMMessage. For built messages, the class is chosen
 * from the first element alone, and an empty message gives null. Custom elements are parsed as
 * JSON with a userAction field. Messages fetched from conversations test the sender-based case,
 * where a notice account yields NoticeMessage, and the group tip, which yields null. The two
 * private helpers build messages element by element in argument order.
 */
package com.mb.picvisionlive.live_im.im.business.timchat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mb.picvisionlive.AppTestSupport;
import com.tencent.IMServerApi;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMFaceElem;
import com.tencent.TIMFileElem;
import com.tencent.TIMGroupManager;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** MessageFactory picks the kind of a message from its first element, and from its sender for notices. */
@RunWith(RobolectricTestRunner.class)
public class MessageFactoryTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void kindFollowsFirstElement() {
        TIMTextElem text = new TIMTextElem();
        text.setText("hi");
        // Text before image gives a text message and image before text an image message, so later
        // elements never change the kind.
        assertTrue(MessageFactory.getMessage(message(text, new TIMImageElem())) instanceof TextChatMessage);
        assertTrue(MessageFactory.getMessage(message(new TIMImageElem(), text)) instanceof ImageMessage);
        assertTrue(MessageFactory.getMessage(message(new TIMSoundElem())) instanceof VoiceMessage);
        assertTrue(MessageFactory.getMessage(message(new TIMFileElem())) instanceof FileMessage);
        assertTrue(MessageFactory.getMessage(message(new TIMFaceElem())) instanceof FaceMessage);
        // A message with no elements gives null.
        assertNull(MessageFactory.getMessage(new TIMMessage()));
    }

    @Test
    public void customCommandsAreTypingOrInvalid() {
        // userAction 14 is the typing signal; any other value, or data that is not JSON, gives
        // INVALID rather than an error.
        assertEquals(CustomMessage.Type.TYPING, custom("{\"userAction\":14}").getType());
        assertEquals(CustomMessage.Type.INVALID, custom("{\"userAction\":3}").getType());
        assertEquals(CustomMessage.Type.INVALID, custom("not json").getType());
    }

    @Test
    public void noticeAccountsMakeNoticesAndGroupTipsAreNotShown() {
        // Sent before u1 logs in; the conversation read after login still holds it.
        IMServerApi.sendText("system_message", "u1", "审核通过");
        TIMManager.getInstance().login("u1", "", null);
        TIMMessage notice = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "system_message").getLastMsgs(1).get(0);
        Message message = MessageFactory.getMessage(notice);
        // The content is plain text, but the sender is a notice account, so a NoticeMessage is
        // built.
        assertTrue(message instanceof NoticeMessage);
        assertEquals("审核通过", message.getSummary());

        // The group is created while u1 is logged in; createGroup gets no callback.
        TIMGroupManager.CreateGroupParam room = new TIMGroupManager.CreateGroupParam("ChatRoom", "room");
        room.setGroupId("room");
        TIMGroupManager.getInstance().createGroup(room, null);
        TIMManager.getInstance().login("u2", "", null);
        // u2's join request is expected to leave a group tip as the room's newest message.
        TIMGroupManager.getInstance().applyJoinGroup("room", "", null);
        TIMMessage tips = TIMManager.getInstance().getConversation(TIMConversationType.Group, "room").getLastMsgs(1).get(0);
        // Group tips get no message object.
        assertNull(MessageFactory.getMessage(tips));
    }

    /**
     * Elements are added in argument order, so the first argument is the element the factory looks
     * at.
     */
    private static TIMMessage message(TIMElem... elems) {
        TIMMessage message = new TIMMessage();
        for (TIMElem elem : elems) {
            message.addElement(elem);
        }
        return message;
    }

    /**
     * The cast fails with ClassCastException if the factory returns anything but a CustomMessage.
     */
    private static CustomMessage custom(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        return (CustomMessage) MessageFactory.getMessage(message(elem));
    }
}
