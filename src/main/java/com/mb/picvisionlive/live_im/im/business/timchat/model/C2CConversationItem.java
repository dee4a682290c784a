package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;
import android.widget.ImageView;

import com.mb.picvisionlive.business.biz.bean.ImTopBean;
import com.mb.picvisionlive.business.im_live.activity.im.IMChatActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;

/**
 * A chat with a user or in a group; a click opens it. Two items are equal when they stand for
 * the same conversation.
 */
public class C2CConversationItem extends ConversationItem {

    /**
     * Starts pinned when the user pinned its peer.
     */
    public C2CConversationItem(TIMConversation conversation) {
        super(conversation);
        for (ImTopBean topBean : UserCache.getImTopList()) {
            if (identify.equals(topBean.getIdentify())) {
                top = true;
            }
        }
    }

    public String getPeer() {
        return conversation.getPeer();
    }

    /**
     * A user's name from its cached profile, a group's name; the peer while not known.
     */
    @Override
    public String getName() {
        if (getType() == TIMConversationType.Group) {
            String name = conversation.getGroupName();
            return name.length() > 0 ? name : identify;
        }
        ChatUser user = ChatCacheManager.getInstance().getProfile(identify);
        return user == null ? identify : user.getName();
    }

    @Override
    public void showAvatar(Context context, ImageView imageView) {
        String url;
        if (getType() == TIMConversationType.Group) {
            url = ChatDataManager.getInstance().getGroupFaceUrl(identify);
        } else {
            ChatUser user = ChatCacheManager.getInstance().getProfile(identify);
            url = user == null ? null : user.getAvatarUrl();
        }
        ImageLoader.loadAvatar(context, url, imageView);
    }

    @Override
    public void navigateTo(Context context) {
        IMChatActivity.start(context, identify, getType());
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof C2CConversationItem)) {
            return false;
        }
        C2CConversationItem item = (C2CConversationItem) other;
        return item.getType() == getType() && item.identify.equals(identify);
    }

    @Override
    public int hashCode() {
        return 31 * getType().hashCode() + identify.hashCode();
    }
}
