/* Stand-in for the Tencent IM SDK (not served): kind of a join request (the service files only
   applications). */
package com.tencent;

public enum TIMGroupPendencyGetType {
    APPLY_BY_SELF,
    INVITED_BY_OTHER,
    BOTH_SELFAPPLY_AND_INVITED
}
