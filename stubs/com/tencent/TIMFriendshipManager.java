/* Stand-in for the Tencent IM SDK (not served): profiles, friends and the black list of the
   in-process IM service (state in IMStore). Calls back synchronously on the calling thread. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** One profile per identifier, in the order asked (nickname and face "" until set). */
    public void getUsersProfile(final List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.User self = IMStore.self();
            List<TIMUserProfile> list = new ArrayList<>();
            for (String identifier : identifiers) list.add(IMStore.profile(identifier, self.id));
            return list;
        });
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        IMStore.call(callBack, () -> {
            String id = IMStore.self().id;
            return IMStore.profile(id, id);
        });
    }

    public void setNickName(final String nickName, TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.self().nickName = nickName == null ? "" : nickName;
            return null;
        });
    }

    public void setFaceUrl(final String faceUrl, TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.self().faceUrl = faceUrl == null ? "" : faceUrl;
            return null;
        });
    }

    public void setSelfSignature(final String selfSignature, TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.self().selfSignature = selfSignature == null ? "" : selfSignature;
            return null;
        });
    }

    /**
     * Anyone may be added: both sides become friends at once and the other side gets a future
     * friend item. Per request the status tells what happened; the call itself succeeds.
     */
    public void addFriend(final List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.User self = IMStore.self();
            List<TIMFriendResult> results = new ArrayList<>();
            for (TIMAddFriendRequest request : requests) {
                String id = request.identifier;
                TIMFriendStatus status;
                if (id == null || id.length() == 0 || id.equals(self.id)) {
                    status = TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN;
                } else if (self.blackList.contains(id)) {
                    status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST;
                } else if (IMStore.user(id).blackList.contains(self.id)) {
                    status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST;
                } else if (self.friends.containsKey(id)) {
                    status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND;
                } else {
                    IMStore.User other = IMStore.user(id);
                    self.friends.put(id, request.remark);
                    if (!other.friends.containsKey(self.id)) other.friends.put(self.id, "");
                    other.futureFriends.add(0, new TIMFriendFutureItem(id, self.id, request.addWording, IMStore.now()));
                    status = TIMFriendStatus.TIM_FRIEND_STATUS_SUCC;
                }
                results.add(new TIMFriendResult(id, status));
            }
            return results;
        });
    }

    /** Black-listed users cannot send to the user (20007) nor add it; the friendship ends. */
    public void addBlackList(final List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.User self = IMStore.self();
            List<TIMFriendResult> results = new ArrayList<>();
            for (String id : identifiers) {
                self.blackList.add(id);
                self.friends.remove(id);
                IMStore.user(id).friends.remove(self.id);
                results.add(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
            }
            return results;
        });
    }

    public void delBlackList(final List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.User self = IMStore.self();
            List<TIMFriendResult> results = new ArrayList<>();
            for (String id : identifiers) {
                self.blackList.remove(id);
                results.add(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
            }
            return results;
        });
    }

    /** Those who added the user as a friend, the latest first (simplified: no flags nor paging). */
    public void getFutureFriends(TIMValueCallBack<List<TIMFriendFutureItem>> callBack) {
        IMStore.call(callBack, () -> new ArrayList<>(IMStore.self().futureFriends));
    }
}
