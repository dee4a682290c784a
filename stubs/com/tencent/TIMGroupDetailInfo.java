/* Stand-in for the Tencent IM SDK (not served): a snapshot of a group's info. */
package com.tencent;

/**
 * Holds a copy of the group's fields taken when it is built from an IMStore.Group, so later
 * changes to the group, or to its member count, do not show in an existing snapshot.
 */
public class TIMGroupDetailInfo {

    private final String groupId;
    private final String groupName;
    private final String groupOwner;
    private final String groupType;
    private final String groupNotification;
    private final String groupIntroduction;
    private final String faceUrl;
    private final long createTime;
    private final long lastInfoTime;
    private final long lastMsgTime;
    private final long memberNum;
    private final long maxMemberNum;

    TIMGroupDetailInfo(IMStore.Group group) {
        this.groupId = group.id;
        this.groupName = group.name;
        this.groupOwner = group.owner;
        this.groupType = group.type;
        this.groupNotification = group.notification;
        this.groupIntroduction = group.introduction;
        this.faceUrl = group.faceUrl;
        this.createTime = group.createTime;
        this.lastInfoTime = group.lastInfoTime;
        this.lastMsgTime = group.lastMsgTime;
        this.memberNum = group.members.size();
        this.maxMemberNum = group.maxMemberNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupNotification() {
        return groupNotification;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Seconds, as the other times. */
    public long getCreateTime() {
        return createTime;
    }

    public long getLastInfoTime() {
        return lastInfoTime;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public long getMaxMemberNum() {
        return maxMemberNum;
    }
}
