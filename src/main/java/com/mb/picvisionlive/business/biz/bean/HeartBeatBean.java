/*
 * Heartbeat snapshot holding an online count, a gift price and the list of online users.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

import java.util.List;

/**
 * 心跳实体
 */
public class HeartBeatBean extends BaseBean {

    private int onlineNumber;
    private int giftPrice;
    /**
     * The list is stored and returned by reference, so its size need not equal onlineNumber and it
     * may be null.
     */
    private List<OnlineUserBean> onlineUser;

    public int getOnlineNumber() {
        return onlineNumber;
    }

    public void setOnlineNumber(int onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public List<OnlineUserBean> getOnlineUser() {
        return onlineUser;
    }

    public void setOnlineUser(List<OnlineUserBean> onlineUser) {
        this.onlineUser = onlineUser;
    }
}
