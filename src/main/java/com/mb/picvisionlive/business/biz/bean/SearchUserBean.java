/*
 * One user in search results, with a follow flag that can be changed in place.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 搜索结果中的用户
 */
public class SearchUserBean extends BaseBean {

    private int userId;
    private String nickname;
    private String headUrl;
    private int role;
    private int fansCount;
    private boolean isFollow;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getRole() {
        return role;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * Change this after a follow toggle. fansCount has no setter, so it is not updated with the
     * flag.
     */
    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
