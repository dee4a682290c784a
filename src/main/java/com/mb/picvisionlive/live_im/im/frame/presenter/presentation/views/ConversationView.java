package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.views;

import com.tencent.TIMConversation;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * The conversation list as ConversationPresenter reports to it.
 */
public interface ConversationView {

    /** The user's conversations, the latest first. */
    void onConversationsLoaded(List<TIMConversation> conversations);

    /** A new message of any conversation; null only asks to redraw the list. */
    void onNewMessage(TIMMessage message);

    /** The conversation with this peer is gone (its group was deleted or the user removed from it). */
    void onConversationRemoved(String identify);

    void onGroupInfoChanged(TIMGroupCacheInfo info);

    /** Names or avatars changed: sort and redraw. */
    void refreshList();
}
