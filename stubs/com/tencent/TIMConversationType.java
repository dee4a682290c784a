/* Stand-in for the Tencent IM SDK (not served): kind of a conversation. System holds the group
   system messages, one conversation per group (its peer is the group id). */
package com.tencent;

public enum TIMConversationType {
    Invalid,
    C2C,
    Group,
    System
}
