/*
 * Author details attached to a piece of content. isFollow is the only field with a setter, so the
 * follow state can be changed in place after a toggle.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 作者: the author of an article, image set, support or vote.
 */
public class AuthorBean extends BaseBean {
    private int userId;
    private int role;                //0、3-普通用户，1-站长
    private String nickname;
    private String headUrl;
    /**
     * Starts as false when not set. It is read by isFollow() and written by setFollow().
     */
    private boolean isFollow;        //当前用户是否已关注作者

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

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
