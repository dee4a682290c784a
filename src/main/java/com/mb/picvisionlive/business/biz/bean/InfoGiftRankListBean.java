/*
 * One entry of a content item's tipping ranking. It matches AnchorGiftRankListBean, except the
 * value is sauceCount.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 内容打赏排行
 */
public class InfoGiftRankListBean extends BaseBean {
    private int userId;
    private int role;                    //1-站长
    private String nickname;
    private String headUrl;
    /**
     * Stored as an int, so counts above Integer.MAX_VALUE cannot be held.
     */
    private int sauceCount;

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

    public int getSauceCount() {
        return sauceCount;
    }
}
