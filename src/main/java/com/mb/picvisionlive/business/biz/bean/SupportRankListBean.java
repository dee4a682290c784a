/*
 * One row of a support ranking: the supporter's id, nickname, avatar, role, position and total
 * amount given, all read-only.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 支持榜单
 */
public class SupportRankListBean extends BaseBean {

    private int userId;
    private String nickname;
    private String headUrl;
    /**
     * role is a bare int; this class defines none of its values.
     */
    private int role;
    private int ranking;
    private double totalMoney;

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

    public int getRanking() {
        return ranking;
    }

    public double getTotalMoney() {
        return totalMoney;
    }
}
