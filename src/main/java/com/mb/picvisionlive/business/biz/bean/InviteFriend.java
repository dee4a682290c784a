/*
 * A friend in the invite record, with name and avatar only.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 邀请记录中的好友
 */
public class InviteFriend extends BaseBean {
    private String nickname;
    private String headUrl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
