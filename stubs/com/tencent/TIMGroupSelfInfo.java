/* Stand-in for the Tencent IM SDK (not served): the logged-in user's membership of a group. */
package com.tencent;

public class TIMGroupSelfInfo extends TIMGroupMemberInfo {

    TIMGroupSelfInfo(TIMGroupMemberInfo member) {
        super(member);
    }

    public TIMGroupReceiveMessageOpt getRecvMsgOption() {
        return recvOpt;
    }
}
