/* Stand-in for the Tencent IM SDK (not served): which page of join requests to get. */
package com.tencent;

public class TIMGroupPendencyGetParam {

    long timestamp;
    long numPerPage;

    public TIMGroupPendencyGetParam() {
    }

    /** Requests filed at or before this time (seconds); 0 starts from the newest. */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** 0: all. */
    public void setNumPerPage(long numPerPage) {
        this.numPerPage = numPerPage;
    }
}
