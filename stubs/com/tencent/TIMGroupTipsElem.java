/* Stand-in for the Tencent IM SDK (not served): group event shown in the group conversation
   (someone joined, quit, was kicked, made or unmade admin, or the group info changed). */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupTipsElem extends TIMElem {

    private final TIMGroupTipsType tipsType;
    private final String opUser;
    private final String groupId;
    private final String groupName;
    private final List<String> userList;

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String opUser, String groupId, String groupName, List<String> userList) {
        super(TIMElemType.GroupTips);
        this.tipsType = tipsType;
        this.opUser = opUser;
        this.groupId = groupId;
        this.groupName = groupName;
        this.userList = new ArrayList<>(userList);
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    /** Who did it. */
    public String getOpUser() {
        return opUser;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /** Whom it concerns. */
    public List<String> getUserList() {
        return userList;
    }
}
