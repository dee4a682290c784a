/*
 * Registers itself with ChatEventCenter when it is built, so it hears every message from then on.
 * loadConversations passes the whole conversation list to the view, then collects the peers of the
 * one-to-one conversations and loads their profiles. onNewMessage forwards each message to the
 * view. Before that, it drops a group conversation when a system notice deletes the group or
 * removes the user. It also fetches the sender's profile when the cache lacks it. A profile load
 * that succeeds asks the view to redraw, and a failed one is ignored.
 */
package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenters;

import com.mb.picvisionlive.live_im.im.business.timchat.model.ChatCacheManager;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.event.ChatEventCenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.views.ConversationView;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's conversations for the conversation list, and every new message from then on. The
 * profiles of the users chatted with are loaded into ChatCacheManager for their names.
 */
public class ConversationPresenter implements ChatEventCenter.MessageObserver {

    private final ConversationView view;

    public ConversationPresenter(ConversationView view) {
        this.view = view;
        // ChatEventCenter holds this weakly, so messages arrive only while something else keeps
        // the presenter alive.
        ChatEventCenter.getInstance().addObserver(this);
    }

    public void loadConversations() {
        List<TIMConversation> conversations = TIMManager.getInstance().getConversionList();
        view.onConversationsLoaded(conversations);
        List<String> peers = new ArrayList<>();
        for (TIMConversation conversation : conversations) {
            // Only one-to-one peers are user identifiers with profiles, so group and system
            // conversations are left out.
            if (conversation.getType() == TIMConversationType.C2C) {
                peers.add(conversation.getPeer());
            }
        }
        loadProfiles(peers);
    }

    /**
     * A message the service refused before giving it a conversation belongs to no row and is
     * skipped. A notice that a group was deleted, or that the user was removed from it, also
     * removes that group's conversation.
     */
    @Override
    public void onNewMessage(TIMMessage message) {
        if (message == null) {
            view.onNewMessage(null);
            return;
        }
        TIMConversation conversation = message.getConversation();
        if (conversation == null) {
            return;
        }
        if (conversation.getType() == TIMConversationType.System) {
            // The removal reaches the view before the notice itself, and the notice is still
            // passed on afterwards.
            removeLeftGroup(message);
        }
        view.onNewMessage(message);
        // A peer already in the cache costs nothing; an unknown one is fetched on its own as its
        // message arrives.
        if (conversation.getType() == TIMConversationType.C2C && !ChatCacheManager.getInstance().hasProfile(conversation.getPeer())) {
            loadProfiles(Collections.singletonList(conversation.getPeer()));
        }
    }

    private void removeLeftGroup(TIMMessage message) {
        // Only the first element is checked, so a system message whose first element is another
        // kind is left alone.
        TIMElem elem = message.getElement(0);
        if (!(elem instanceof TIMGroupSystemElem)) {
            return;
        }
        TIMGroupSystemElem systemElem = (TIMGroupSystemElem) elem;
        if (systemElem.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
                || systemElem.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE) {
            // Deletes the stored group conversation first, then tells the view by group id, which
            // is that conversation's peer.
            TIMManager.getInstance().deleteConversation(TIMConversationType.Group, systemElem.getGroupId());
            view.onConversationRemoved(systemElem.getGroupId());
        }
    }

    private void loadProfiles(List<String> identifiers) {
        // An empty list, for example a user with only group chats, makes no request.
        if (identifiers.isEmpty()) {
            return;
        }
        ChatCacheManager.getInstance().loadProfiles(identifiers, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                // Names show only once their profiles are loaded, so the list redraws; on failure
                // the old labels stay.
                view.refreshList();
            }
        });
    }
}
