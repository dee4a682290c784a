package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.views;

import com.tencent.TIMGroupPendencyItem;

import java.util.List;

/**
 * Join requests of the groups the user owns or administers, as MessagePresenter reports them.
 */
public interface GroupManageMessageView {

    /** The latest request and how many are unread. */
    void onGroupPendencyAdded(TIMGroupPendencyItem pendencyItem, long unreadCount);

    void onGroupPendencyLoaded(List<TIMGroupPendencyItem> pendencyItems);
}
