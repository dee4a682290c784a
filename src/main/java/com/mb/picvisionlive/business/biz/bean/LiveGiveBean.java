/*
 * Holds one int sauce count, zero until set, behind a plain getter and setter.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

public class LiveGiveBean extends BaseBean {
    private int sauceCount;

    public int getSauceCount() {
        return sauceCount;
    }

    public void setSauceCount(int sauceCount) {
        this.sauceCount = sauceCount;
    }

}
