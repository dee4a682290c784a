/* Stand-in for the Tencent IM SDK (not served): role of a group member. */
package com.tencent;

public enum TIMGroupMemberRoleType {
    Normal,
    Admin,
    Owner
}
