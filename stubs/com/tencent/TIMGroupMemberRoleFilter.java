/* Stand-in for the Tencent IM SDK (not served): which members getGroupMembersByFilter returns. */
package com.tencent;

public enum TIMGroupMemberRoleFilter {
    All,
    Owner,
    Admin,
    Normal
}
