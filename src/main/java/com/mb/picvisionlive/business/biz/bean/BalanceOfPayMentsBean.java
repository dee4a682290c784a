/*
 * One row of the income and expense history, with the amount already formatted as text.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 收支明细
 */
public class BalanceOfPayMentsBean extends BaseBean {
    private String category;     //收支类别
    private String bill;         //金额文字
    /**
     * This time is in seconds, unlike the millisecond times in the other beans here, so multiply
     * by 1000 before using it as a Java time.
     */
    private long createTime;     //秒

    public String getCategory() {
        return category;
    }

    public String getBill() {
        return bill;
    }

    public long getCreateTime() {
        return createTime;
    }
}
