/*
 * Identifies one ranking period by year and index, with its start and end in milliseconds.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 榜单期数：第index周/月，起止时间为毫秒
 */
public class BillboardTimeBean extends BaseBean {
    private int year;
    /**
     * Counts the week or the month within the year, as the class comment says.
     */
    private int index;
    private long startTime;
    private long endTime;

    public int getYear() {
        return year;
    }

    public int getIndex() {
        return index;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
