/*
 * Holds intimacy gained and total, a streak day count and two long chance counters, all stored and
 * returned without any checks.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 打卡接口返回实体
 */
public class BillBoardBean extends BaseBean {

    /**
     * The field name starts with get, so its accessors become getGetIntimacy and setGetIntimacy.
     */
    private int getIntimacy;
    private int allIntimacy;
    private int continuityDay;
    /**
     * The two chance counters are long while the other counts are int, so they must not be
     * narrowed when copied into int values.
     */
    private long shareCanGetHitListChance;
    private long notUseHitListChance;

    public int getGetIntimacy() {
        return getIntimacy;
    }

    public void setGetIntimacy(int getIntimacy) {
        this.getIntimacy = getIntimacy;
    }

    public int getAllIntimacy() {
        return allIntimacy;
    }

    public void setAllIntimacy(int allIntimacy) {
        this.allIntimacy = allIntimacy;
    }

    public int getContinuityDay() {
        return continuityDay;
    }

    public void setContinuityDay(int continuityDay) {
        this.continuityDay = continuityDay;
    }

    public long getShareCanGetHitListChance() {
        return shareCanGetHitListChance;
    }

    public void setShareCanGetHitListChance(long shareCanGetHitListChance) {
        this.shareCanGetHitListChance = shareCanGetHitListChance;
    }

    public long getNotUseHitListChance() {
        return notUseHitListChance;
    }

    public void setNotUseHitListChance(long notUseHitListChance) {
        this.notUseHitListChance = notUseHitListChance;
    }
}
