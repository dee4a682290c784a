/* Stand-in for the Tencent IM SDK (not served): kind of a group tips element. */
package com.tencent;

public enum TIMGroupTipsType {
    Join,
    Quit,
    Kick,
    SetAdmin,
    CancelAdmin,
    ModifyGroupInfo
}
