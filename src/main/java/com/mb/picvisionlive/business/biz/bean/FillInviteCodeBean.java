/*
 * Holds two int reward counts, sauce and hit-list, behind accessors whose names double the get
 * prefix because the fields start with get.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

public class FillInviteCodeBean extends BaseBean {
    private int getSauceCount;
    private int getHitListCount;

    public int getGetSauceCount() {
        return getSauceCount;
    }

    public void setGetSauceCount(int getSauceCount) {
        this.getSauceCount = getSauceCount;
    }

    public int getGetHitListCount() {
        return getHitListCount;
    }

    public void setGetHitListCount(int getHitListCount) {
        this.getHitListCount = getHitListCount;
    }
}
