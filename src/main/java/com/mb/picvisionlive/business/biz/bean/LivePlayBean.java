/*
 * Result of entering a live room: the play addresses, the room's IM group, the audience count and
 * the anchor.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 进入直播的结果: the play addresses, the room's IM group, its audience count and the anchor.
 */
public class LivePlayBean extends BaseBean {

    private PlayUrlBean playUrl;
    /**
     * A string, unlike the int group ids in GroupBean.
     */
    private String chatRoomGroupId;
    private int onlineNumber;
    private UserBean anchorInfo;

    public PlayUrlBean getPlayUrl() {
        return playUrl;
    }

    public String getChatRoomGroupId() {
        return chatRoomGroupId;
    }

    public int getOnlineNumber() {
        return onlineNumber;
    }

    public UserBean getAnchorInfo() {
        return anchorInfo;
    }

    /**
     * 播放地址
     */
    public static class PlayUrlBean extends BaseBean {

        /**
         * The field is spelled FLV in capitals, so any mapping by field name must use that exact
         * spelling.
         */
        private String FLV;

        public String getFLV() {
            return FLV;
        }
    }
}
