/*
 * Read-only result of a vote submission that holds a single count and nothing else.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 投票提交结果: votes left
 */
public class VoteSubmitBean extends BaseBean {

    private int surplusFrequency;

    public int getSurplusFrequency() {
        return surplusFrequency;
    }
}
