/* Stand-in for the Tencent IM SDK (not served): whether a join request was handled, and by whom. */
package com.tencent;

public enum TIMGroupPendencyHandledStatus {
    NOT_HANDLED,
    HANDLED_BY_SELF,
    HANDLED_BY_OTHER
}
