/* Stand-in for the Tencent IM SDK (not served): a member of a group (the service keeps these and
   hands out copies). */
package com.tencent;

public class TIMGroupMemberInfo {

    final String user;
    TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;
    long joinTime;
    /** When the silence ends, in seconds; 0 when not silenced. */
    long silenceSeconds;
    String nameCard = "";
    TIMGroupReceiveMessageOpt recvOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    /** A member to create a group with. */
    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    TIMGroupMemberInfo(TIMGroupMemberInfo other) {
        this.user = other.user;
        this.role = other.role;
        this.joinTime = other.joinTime;
        this.silenceSeconds = other.silenceSeconds;
        this.nameCard = other.nameCard;
        this.recvOpt = other.recvOpt;
    }

    public String getUser() {
        return user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public long getJoinTime() {
        return joinTime;
    }

    /** When the member's silence ends, in seconds (0: not silenced). */
    public long getSilenceSeconds() {
        return silenceSeconds;
    }

    public String getNameCard() {
        return nameCard;
    }
}
