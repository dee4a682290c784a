package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.views;

import com.tencent.TIMFriendFutureItem;

import java.util.List;

/**
 * Friend requests (users who added the user as a friend) as FriendPresenter reports them.
 */
public interface FriendshipMessageView {

    /** The latest request and how many there are. */
    void onFriendPendencyAdded(TIMFriendFutureItem item, long unreadCount);

    void onFriendPendencyLoaded(List<TIMFriendFutureItem> pendencyItems);

    void refreshFriends();
}
