/* Stand-in for the Tencent IM SDK (not served): outcome for one user of a friend or black list
   call. */
package com.tencent;

public class TIMFriendResult {

    private final String identifier;
    private final TIMFriendStatus status;

    TIMFriendResult(String identifier, TIMFriendStatus status) {
        this.identifier = identifier;
        this.status = status;
    }

    /** Spelled as in the SDK. */
    public String getIdentifer() {
        return identifier;
    }

    public TIMFriendStatus getStatus() {
        return status;
    }
}
