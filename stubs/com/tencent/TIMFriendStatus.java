/* Stand-in for the Tencent IM SDK (not served): status in a TIMFriendResult. */
package com.tencent;

public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_SUCC,
    TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND,
    TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST,
    TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST,
    TIM_FRIEND_STATUS_UNKNOWN
}
