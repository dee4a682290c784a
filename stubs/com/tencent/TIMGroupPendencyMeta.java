/* Stand-in for the Tencent IM SDK (not served): paging and unread data of a join request page. */
package com.tencent;

public class TIMGroupPendencyMeta {

    private final long nextStartTimestamp;
    private final long reportedTimestamp;
    private final long unReadCount;

    TIMGroupPendencyMeta(long nextStartTimestamp, long reportedTimestamp, long unReadCount) {
        this.nextStartTimestamp = nextStartTimestamp;
        this.reportedTimestamp = reportedTimestamp;
        this.unReadCount = unReadCount;
    }

    /** Where the next page starts; 0 when there is none. */
    public long getNextStartTimestamp() {
        return nextStartTimestamp;
    }

    /** Set by reportGroupPendency. */
    public long getReportedTimestamp() {
        return reportedTimestamp;
    }

    /** Requests not handled and filed after the reported time. */
    public long getUnReadCount() {
        return unReadCount;
    }
}
