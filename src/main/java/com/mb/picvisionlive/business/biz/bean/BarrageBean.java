/*
 * Carries one barrage entry, its text and an int sauce count, each stored and returned unchanged
 * by its accessor pair.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

public class BarrageBean extends BaseBean {
    /**
     * Zero until the setter runs.
     */
    private int sauceCount;
    private String content;


    public int getSauceCount() {
        return sauceCount;
    }

    public void setSauceCount(int sauceCount) {
        this.sauceCount = sauceCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
