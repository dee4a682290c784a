/*
 * Holds one int count of hit-list chances; the field begins with get, hence the
 * getGetHitListChance accessor name.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

public class BillboardCountBean extends BaseBean {
    private int getHitListChance;

    public int getGetHitListChance() {
        return getHitListChance;
    }

    public void setGetHitListChance(int getHitListChance) {
        this.getHitListChance = getHitListChance;
    }

}
