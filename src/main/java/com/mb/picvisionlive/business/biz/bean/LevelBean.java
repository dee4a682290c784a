/*
 * One level, with its icon and the experience range it covers.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 等级特权: one level with its icon and experience range
 */
public class LevelBean extends BaseBean {

    private int level;
    private String icon;
    /**
     * The bounds are longs, so experience values beyond the int range fit.
     */
    private long minExperience;
    private long maxExperience;

    public int getLevel() {
        return level;
    }

    public String getIcon() {
        return icon;
    }

    public long getMinExperience() {
        return minExperience;
    }

    public long getMaxExperience() {
        return maxExperience;
    }
}
