/*
 * One star on the heat ranking, with rank, count and an isHitList flag that can be changed in
 * place.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 热度榜明星
 */
public class RankBillboardBean extends BaseBean {

    private int id;
    private String nickname;
    private String headUrl;
    private int hitListRanking;
    private int hitListCount;
    private boolean isHitList;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getHitListRanking() {
        return hitListRanking;
    }

    public int getHitListCount() {
        return hitListCount;
    }

    /**
     * The accessors are named isIsHitList and setIsHitList, not isHitList.
     */
    public boolean isIsHitList() {
        return isHitList;
    }

    public void setIsHitList(boolean isHitList) {
        this.isHitList = isHitList;
    }
}
