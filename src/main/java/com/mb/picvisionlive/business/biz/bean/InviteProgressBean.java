/*
 * Invite progress counters for users invited, sauce earned and hit-list count earned, all ints
 * stored without limits and zero until set.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

public class InviteProgressBean extends BaseBean {
    /**
     * Fields beginning with get give the doubled-prefix accessors getGetHitListCount and
     * getGetSauceCount.
     */
    private int getHitListCount;
    private int getSauceCount;
    private int inviteUserCount;

    public int getInviteUserCount() {
        return inviteUserCount;
    }

    public void setInviteUserCount(int inviteUserCount) {
        this.inviteUserCount = inviteUserCount;
    }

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
