package com.mb.picvisionlive.live_im.im.business.timchat.model;

import com.tencent.TIMUserProfile;

/**
 * A user chatted with, from its IM profile.
 */
public class ChatUser {

    private final String identify;
    private final String nickName;
    private final String remark;
    private final String avatarUrl;

    public ChatUser(TIMUserProfile profile) {
        identify = profile.getIdentifier();
        nickName = profile.getNickName();
        remark = profile.getRemark();
        avatarUrl = profile.getFaceUrl();
    }

    /**
     * The remark the user gave it, else its nickname, else its identifier.
     */
    public String getName() {
        if (remark != null && remark.length() > 0) {
            return remark;
        }
        if (nickName != null && nickName.length() > 0) {
            return nickName;
        }
        return identify;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
