package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 关注/粉丝列表中的用户
 */
public class AttentionUserBean extends BaseBean {
    private int userId;
    private int role;                    //0、3-普通用户，1-站长
    private String nickname;
    private String headUrl;
    private int fansCount;
    /**
     * Set on the client after a follow toggle; false (the default) shows the row as followed.
     */
    private boolean cancelAttention;

    public int getUserId() {
        return userId;
    }

    public int getRole() {
        return role;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isCancelAttention() {
        return cancelAttention;
    }

    public void setCancelAttention(boolean cancelAttention) {
        this.cancelAttention = cancelAttention;
    }
}
