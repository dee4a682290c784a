/*
 * Result of exchanging gold coins, carrying only the gold balance left.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 金币兑换酱油结果，gold为兑换后的金币余额
 */
public class ExchangeSauceBean extends BaseBean {
    private int gold;

    public int getGold() {
        return gold;
    }
}
