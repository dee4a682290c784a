/* Stand-in for the Tencent IM SDK (not served): outcome for one member of a kick. */
package com.tencent;

public class TIMGroupMemberResult {

    private final String user;
    private final long result;

    TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    public String getUser() {
        return user;
    }

    /** 1 done, 0 not allowed, 2 not a member. */
    public long getResult() {
        return result;
    }
}
