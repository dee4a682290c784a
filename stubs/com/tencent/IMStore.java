/* Stand-in for the Tencent IM SDK (not served): the in-process IM service behind TIMManager,
   TIMGroupManager and TIMFriendshipManager. It holds users, conversations, groups and join requests
   in memory for the life of the process. Every call does its work and calls back synchronously on
   the calling thread. */
package com.tencent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class IMStore {

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_FULL = 10014;
    static final int ERR_SILENCED = 10017;
    static final int ERR_GROUP_ID_IN_USE = 10021;
    static final int ERR_IN_PEER_BLACKLIST = 20007;

    /** Sender of the group system messages. */
    static final String SYSTEM_SENDER = "@TIM#SYSTEM";

    /** An error that a call reports through onError(code, desc). */
    static final class IMError extends Exception {
        final int code;

        IMError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Op<T> {
        T run() throws IMError;
    }

    static final class User {
        final String id;
        String nickName = "";
        String faceUrl = "";
        String selfSignature = "";
        /** Friend identifier -> the remark this user gave it. */
        final Map<String, String> friends = new LinkedHashMap<>();
        final Set<String> blackList = new LinkedHashSet<>();
        final List<TIMFriendFutureItem> futureFriends = new ArrayList<>();
        final List<TIMConversation> conversations = new ArrayList<>();
        long reportedPendencyTime;

        User(String id) {
            this.id = id;
        }
    }

    static final class Group {
        final String id;
        final String type;
        String name;
        String owner;
        String notification = "";
        String introduction = "";
        String faceUrl = "";
        long createTime;
        long lastInfoTime;
        long lastMsgTime;
        long maxMemberNum;
        final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();

        Group(String id, String type) {
            this.id = id;
            this.type = type;
        }

        void addMember(String user, TIMGroupMemberRoleType role) {
            TIMGroupMemberInfo member = new TIMGroupMemberInfo(user);
            member.role = role;
            member.joinTime = now();
            members.put(user, member);
        }
    }

    static String loginUser;
    static final Map<String, User> users = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final List<TIMGroupPendencyItem> pendencies = new ArrayList<>();
    static final List<TIMMessageListener> listeners = new ArrayList<>();
    static TIMOfflinePushListener offlinePushListener;
    private static long seq;
    private static long lastPendencyTime;

    private IMStore() {
    }

    /** Runs op under the store lock, then reports its result or its error. */
    static <T> void call(TIMValueCallBack<T> callBack, Op<T> op) {
        T result;
        try {
            synchronized (IMStore.class) {
                result = op.run();
            }
        } catch (IMError e) {
            if (callBack != null) callBack.onError(e.code, e.getMessage());
            return;
        }
        if (callBack != null) callBack.onSuccess(result);
    }

    static void call(TIMCallBack callBack, Op<?> op) {
        try {
            synchronized (IMStore.class) {
                op.run();
            }
        } catch (IMError e) {
            if (callBack != null) callBack.onError(e.code, e.getMessage());
            return;
        }
        if (callBack != null) callBack.onSuccess();
    }

    static void check(boolean ok, int code, String desc) throws IMError {
        if (!ok) throw new IMError(code, desc);
    }

    /** Seconds, like every SDK timestamp. */
    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static synchronized long nextSeq() {
        return ++seq;
    }

    /** Join requests get distinct times so that they can be paged by time. */
    static long nextPendencyTime() {
        lastPendencyTime = Math.max(now(), lastPendencyTime + 1);
        return lastPendencyTime;
    }

    /** Any identifier is an account; it is created when first named. */
    static User user(String id) {
        User user = users.get(id);
        if (user == null) {
            user = new User(id);
            users.put(id, user);
        }
        return user;
    }

    static User self() throws IMError {
        check(loginUser != null, ERR_NOT_LOGGED_IN, "not logged in");
        return user(loginUser);
    }

    static Group group(String groupId) throws IMError {
        Group group = groups.get(groupId);
        check(group != null, ERR_GROUP_NOT_FOUND, "group " + groupId + " does not exist or was deleted");
        return group;
    }

    static TIMGroupMemberInfo member(Group group, String user) throws IMError {
        TIMGroupMemberInfo member = group.members.get(user);
        check(member != null, ERR_NO_PERMISSION, user + " is not a member of group " + group.id);
        return member;
    }

    /** The logged-in user's membership, which must be the owner's or an admin's. */
    static TIMGroupMemberInfo manager(Group group) throws IMError {
        TIMGroupMemberInfo member = member(group, self().id);
        check(isManager(member), ERR_NO_PERMISSION, "only the owner or an admin of group " + group.id + " may do this");
        return member;
    }

    static boolean isManager(TIMGroupMemberInfo member) {
        return member.role == TIMGroupMemberRoleType.Owner || member.role == TIMGroupMemberRoleType.Admin;
    }

    static TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        User user = user(owner);
        for (TIMConversation conversation : user.conversations) {
            if (conversation.type == type && conversation.peer.equals(peer)) return conversation;
        }
        TIMConversation conversation = new TIMConversation(owner, type, peer);
        user.conversations.add(conversation);
        return conversation;
    }

    /** Conversations with a message or a draft, the latest first. */
    static List<TIMConversation> listed(User user) {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : user.conversations) {
            if (!conversation.messages.isEmpty() || conversation.draft != null) list.add(conversation);
        }
        Collections.sort(list, (a, b) -> Long.compare(b.lastSeq(), a.lastSeq()));
        return list;
    }

    /** The profile of id as viewer sees it (the remark is the viewer's). */
    static TIMUserProfile profile(String id, String viewer) {
        User user = user(id);
        String remark = viewer == null ? null : user(viewer).friends.get(id);
        return new TIMUserProfile(id, user.nickName, user.faceUrl, remark == null ? "" : remark, user.selfSignature);
    }

    static List<TIMGroupMemberInfo> copies(Iterable<TIMGroupMemberInfo> members) {
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (TIMGroupMemberInfo member : members) list.add(new TIMGroupMemberInfo(member));
        return list;
    }

    /**
     * Sends msg from the owner of conversation: stores it on both sides (not for AVChatRoom
     * groups, nor for online messages) and delivers it to the receivers.
     */
    static void send(TIMConversation conversation, TIMMessage msg, boolean online) throws IMError {
        check(msg != null, ERR_INVALID_PARAMETERS, "message is null");
        try {
            User self = self();
            check(self.id.equals(conversation.owner), ERR_NOT_LOGGED_IN, "the conversation belongs to " + conversation.owner + ", who is not logged in");
            check(msg.getElementCount() > 0, ERR_INVALID_PARAMETERS, "message has no element");
            boolean store = !online;
            List<String> receivers = new ArrayList<>();
            if (conversation.type == TIMConversationType.C2C) {
                check(conversation.peer != null && conversation.peer.length() > 0, ERR_INVALID_PARAMETERS, "no peer");
                check(!user(conversation.peer).blackList.contains(self.id), ERR_IN_PEER_BLACKLIST, "you are in the black list of " + conversation.peer);
                receivers.add(conversation.peer);
            } else if (conversation.type == TIMConversationType.Group) {
                Group group = group(conversation.peer);
                TIMGroupMemberInfo member = member(group, self.id);
                check(member.silenceSeconds <= now(), ERR_SILENCED, "you are silenced in group " + group.id);
                for (TIMGroupMemberInfo other : group.members.values()) {
                    if (other.recvOpt != TIMGroupReceiveMessageOpt.NotReceive) receivers.add(other.user);
                }
                store = store && !"AVChatRoom".equals(group.type);
                group.lastMsgTime = now();
            } else {
                throw new IMError(ERR_INVALID_PARAMETERS, "cannot send to a " + conversation.type + " conversation");
            }
            for (TIMElem elem : msg.elems) elem.upload();
            msg.conversation = conversation;
            msg.sender = self.id;
            msg.timestamp = now();
            msg.seq = nextSeq();
            msg.msgId = String.valueOf(msg.uniqueId);
            msg.status = TIMMessageStatus.SendSucc;
            msg.read = true;
            if (store && !conversation.messages.contains(msg)) conversation.messages.add(msg);
            for (String receiver : receivers) {
                if (receiver.equals(self.id)) continue;
                String peer = conversation.type == TIMConversationType.C2C ? self.id : conversation.peer;
                TIMConversation other = conversation(receiver, conversation.type, peer);
                TIMMessage copy = msg.copyTo(other);
                if (store) other.messages.add(copy);
                deliver(receiver, copy);
            }
        } catch (IMError e) {
            msg.status = TIMMessageStatus.SendFail;
            throw e;
        }
    }

    /** A message made by the service itself (tips and system messages). */
    static void post(String receiver, TIMConversation conversation, TIMElem elem, String sender, boolean store) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.conversation = conversation;
        msg.sender = sender;
        msg.seq = nextSeq();
        msg.msgId = String.valueOf(msg.uniqueId);
        msg.status = TIMMessageStatus.SendSucc;
        if (store) conversation.messages.add(msg);
        deliver(receiver, msg);
    }

    /**
     * Hands msg to the registered listeners when its receiver is the logged-in user; a listener
     * returning true ends the chain. With no listener registered it goes to the offline push
     * listener instead.
     */
    static void deliver(String receiver, TIMMessage msg) {
        if (!receiver.equals(loginUser)) return;
        if (listeners.isEmpty()) {
            if (offlinePushListener != null) {
                TIMGroupReceiveMessageOpt opt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;
                Group group = groups.get(msg.conversation.peer);
                if (msg.conversation.type == TIMConversationType.Group && group != null && group.members.containsKey(receiver)) {
                    opt = group.members.get(receiver).recvOpt;
                }
                offlinePushListener.handleNotification(new TIMOfflinePushNotification(msg, opt));
            }
            return;
        }
        List<TIMMessage> list = new ArrayList<>();
        list.add(msg);
        for (TIMMessageListener listener : new ArrayList<>(listeners)) {
            if (listener.onNewMessages(list)) break;
        }
    }

    /** A group system message to receiver, in its System conversation whose peer is the group id. */
    static void systemMessage(String receiver, Group group, TIMGroupSystemElemType type, String opUser, String reason) {
        TIMGroupSystemElem elem = new TIMGroupSystemElem(type, group.id, opUser, reason);
        post(receiver, conversation(receiver, TIMConversationType.System, group.id), elem, SYSTEM_SENDER, true);
    }

    /** A tips message to every member of the group, in the group conversation. */
    static void tips(Group group, TIMGroupTipsType type, String opUser, List<String> userList) {
        TIMGroupTipsElem elem = new TIMGroupTipsElem(type, opUser, group.id, group.name, userList);
        for (TIMGroupMemberInfo member : new ArrayList<>(group.members.values())) {
            if (member.recvOpt == TIMGroupReceiveMessageOpt.NotReceive) continue;
            TIMConversation conversation = conversation(member.user, TIMConversationType.Group, group.id);
            post(member.user, conversation, elem, opUser, !"AVChatRoom".equals(group.type));
        }
    }

    static void join(Group group, String user, String opUser) throws IMError {
        check(group.members.size() < group.maxMemberNum, ERR_GROUP_FULL, "group " + group.id + " is full");
        group.addMember(user, TIMGroupMemberRoleType.Normal);
        tips(group, TIMGroupTipsType.Join, opUser, Collections.singletonList(user));
    }

    /** The file a message element sends, which must exist. */
    static File file(String path) throws IMError {
        check(path != null && new File(path).isFile(), ERR_INVALID_PARAMETERS, "file not found: " + path);
        return new File(path).getAbsoluteFile();
    }

    /** Downloads a sent file: the service keeps the sender's file, so this copies it to path. */
    static void copyFile(String from, String to, TIMCallBack callBack) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException e) {
            if (callBack != null) callBack.onError(ERR_INVALID_PARAMETERS, "cannot copy " + from + " to " + to + ": " + e.getMessage());
            return;
        }
        if (callBack != null) callBack.onSuccess();
    }
}
