/* Stand-in for the Tencent IM SDK (not served): a request to join a Public group, which its owner
   or an admin accepts or refuses. */
package com.tencent;

public class TIMGroupPendencyItem {

    final String groupId;
    final String fromUser;
    final String requestMsg;
    final long addTime;
    /** Who handled it; null while not handled. */
    String handledBy;
    String handledMsg = "";

    TIMGroupPendencyItem(String groupId, String fromUser, String requestMsg, long addTime) {
        this.groupId = groupId;
        this.fromUser = fromUser;
        this.requestMsg = requestMsg == null ? "" : requestMsg;
        this.addTime = addTime;
    }

    public String getGroupId() {
        return groupId;
    }

    /** The applicant. */
    public String getFromUser() {
        return fromUser;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public String getHandledMsg() {
        return handledMsg;
    }

    /** Seconds. */
    public long getAddTime() {
        return addTime;
    }

    public TIMGroupPendencyGetType getPendencyType() {
        return TIMGroupPendencyGetType.APPLY_BY_SELF;
    }

    /** As the logged-in user sees it. */
    public TIMGroupPendencyHandledStatus getHandledStatus() {
        if (handledBy == null) return TIMGroupPendencyHandledStatus.NOT_HANDLED;
        return handledBy.equals(IMStore.loginUser) ? TIMGroupPendencyHandledStatus.HANDLED_BY_SELF : TIMGroupPendencyHandledStatus.HANDLED_BY_OTHER;
    }

    /** Adds the applicant to the group; the applicant gets an accept notice with msg. */
    public void accept(String msg, TIMCallBack callBack) {
        handle(true, msg, callBack);
    }

    /** The applicant gets a refuse notice with msg. */
    public void refuse(String msg, TIMCallBack callBack) {
        handle(false, msg, callBack);
    }

    private void handle(final boolean accept, final String msg, TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.Group group = IMStore.group(groupId);
            TIMGroupMemberInfo manager = IMStore.manager(group);
            IMStore.check(handledBy == null, IMStore.ERR_NO_PERMISSION, "the request was already handled");
            if (accept && !group.members.containsKey(fromUser)) IMStore.join(group, fromUser, manager.user);
            handledBy = manager.user;
            handledMsg = msg == null ? "" : msg;
            IMStore.systemMessage(fromUser, group, accept ? TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE
                    : TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_REFUSE_TYPE, manager.user, handledMsg);
            return null;
        });
    }
}
