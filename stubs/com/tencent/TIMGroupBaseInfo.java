/* Stand-in for the Tencent IM SDK (not served): a group in the user's group list. */
package com.tencent;

public class TIMGroupBaseInfo {

    private final String groupId;
    private final String groupName;
    private final String groupType;
    private final String faceUrl;

    TIMGroupBaseInfo(IMStore.Group group) {
        this.groupId = group.id;
        this.groupName = group.name;
        this.groupType = group.type;
        this.faceUrl = group.faceUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
