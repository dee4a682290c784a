package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 提现额度: both values are shown as text
 */
public class WithdrawalsLimitBean extends BaseBean {

    private String level;
    private String quota;

    public String getLevel() {
        return level;
    }

    public String getQuota() {
        return quota;
    }
}
