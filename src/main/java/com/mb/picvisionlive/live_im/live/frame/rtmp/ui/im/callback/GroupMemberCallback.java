/*
 * Callback for a refresh event and for receiving a loaded list of Tencent IM group members.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.callback;

import com.tencent.TIMGroupMemberInfo;

import java.util.List;

public interface GroupMemberCallback {
    void onRefresh();

    void onMembersLoaded(List<TIMGroupMemberInfo> members);
}
