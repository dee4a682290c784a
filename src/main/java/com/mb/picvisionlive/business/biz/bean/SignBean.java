/*
 * Holds guard minutes, intimacy gained and total intimacy as ints, stored unchanged.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 用户每日打卡实体
 */
public class SignBean extends BaseBean {

    private int guardMinute;
    /**
     * The get prefix in the field name yields the accessors getGetIntimacy and setGetIntimacy.
     */
    private int getIntimacy;
    private int allIntimacy;

    public int getGuardMinute() {
        return guardMinute;
    }

    public void setGuardMinute(int guardMinute) {
        this.guardMinute = guardMinute;
    }

    public int getGetIntimacy() {
        return getIntimacy;
    }

    public void setGetIntimacy(int getIntimacy) {
        this.getIntimacy = getIntimacy;
    }

    /**
     * Total and gained intimacy are separate inputs; nothing here sums them.
     */
    public int getAllIntimacy() {
        return allIntimacy;
    }

    public void setAllIntimacy(int allIntimacy) {
        this.allIntimacy = allIntimacy;
    }
}
