/* Stand-in for the IM service's server-side API (not served): what an app's server, not the app,
   asks of the in-process IM service (state in IMStore): the groups it makes for the app (fan
   groups, the chat rooms of lives), their info, and text messages from its system accounts. */
package com.tencent;

public final class IMServerApi {

    private IMServerApi() {
    }

    /** Forgets every account, group and join request (the logged-in user and the listeners stay). */
    public static void reset() {
        synchronized (IMStore.class) {
            IMStore.users.clear();
            IMStore.groups.clear();
            IMStore.pendencies.clear();
        }
    }

    /** A fan group, joined by request, owned by owner. */
    public static void createGroup(String owner, String groupId, String name, String faceUrl, String introduction) {
        IMStore.Group group = make("Public", owner, groupId, name);
        group.faceUrl = faceUrl == null ? "" : faceUrl;
        group.introduction = introduction == null ? "" : introduction;
    }

    /** A live's chat room, joined at once, owned by the anchor. */
    public static void createChatRoom(String owner, String groupId, String name) {
        make("AVChatRoom", owner, groupId, name);
    }

    private static IMStore.Group make(String type, String owner, String groupId, String name) {
        synchronized (IMStore.class) {
            IMStore.Group group = new IMStore.Group(groupId, type);
            group.name = name;
            group.owner = owner;
            group.maxMemberNum = 2000;
            group.createTime = IMStore.now();
            group.lastInfoTime = group.createTime;
            IMStore.user(owner);
            group.addMember(owner, TIMGroupMemberRoleType.Owner);
            IMStore.groups.put(groupId, group);
            return group;
        }
    }

    /** Does nothing for a group the service does not hold. */
    public static void modifyGroup(String groupId, String name, String faceUrl, String introduction, String notification) {
        synchronized (IMStore.class) {
            IMStore.Group group = IMStore.groups.get(groupId);
            if (group == null) return;
            group.name = name;
            group.faceUrl = faceUrl == null ? "" : faceUrl;
            group.introduction = introduction == null ? "" : introduction;
            group.notification = notification == null ? "" : notification;
            group.lastInfoTime = IMStore.now();
        }
    }

    /** A text from the account from to the user to, kept in both their conversations and delivered to to. */
    public static void sendText(String from, String to, String text) {
        synchronized (IMStore.class) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            TIMMessage msg = new TIMMessage();
            msg.addElement(elem);
            msg.conversation = IMStore.conversation(from, TIMConversationType.C2C, to);
            msg.sender = from;
            msg.seq = IMStore.nextSeq();
            msg.msgId = String.valueOf(msg.uniqueId);
            msg.status = TIMMessageStatus.SendSucc;
            msg.read = true;
            msg.conversation.messages.add(msg);
            TIMMessage copy = msg.copyTo(IMStore.conversation(to, TIMConversationType.C2C, from));
            copy.read = false;
            copy.conversation.messages.add(copy);
            IMStore.deliver(to, copy);
        }
    }
}
