/*
 * Describes one exchange option, matching the key notes above: its id, gold cost, sauce gained and
 * whether the user already exchanged it.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

//"exchangeId": 兑换记录的id,
//                "gold": 该配置需要的金币,
//                "sauce": 该配置能得到的酱油,
//                "isExchange": 用户是否已经兑换过该配置,

public class ExchangeBean extends BaseBean {
    private int exchangeId;
    private int gold;
    private int sauce;
    private boolean isExchange;

    /**
     * The field exchangeId is exposed under the accessor names getId and setId.
     */
    public int getId() {
        return exchangeId;
    }

    public void setId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getSauce() {
        return sauce;
    }

    public void setSauce(int sauce) {
        this.sauce = sauce;
    }

    /**
     * The boolean getter repeats the Is prefix, isIsExchange, because the field itself is named
     * isExchange.
     */
    public boolean isIsExchange() {
        return isExchange;
    }

    public void setIsExchange(boolean isExchange) {
        this.isExchange = isExchange;
    }
}
