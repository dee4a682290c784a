/* Stand-in for the Tencent IM SDK (not served): a page of group members. */
package com.tencent;

import java.util.List;

public class TIMGroupMemberSuccV2 {

    private final long nextSeq;
    private final List<TIMGroupMemberInfo> memberInfoList;

    TIMGroupMemberSuccV2(long nextSeq, List<TIMGroupMemberInfo> memberInfoList) {
        this.nextSeq = nextSeq;
        this.memberInfoList = memberInfoList;
    }

    /** 0: no more pages. */
    public long getNextSeq() {
        return nextSeq;
    }

    public List<TIMGroupMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
