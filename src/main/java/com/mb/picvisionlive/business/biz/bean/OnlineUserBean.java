/*
 * One user online in a live room.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 直播间在线用户; role 1 = 站长
 */
public class OnlineUserBean extends BaseBean {

    private int userId;
    private String headUrl;
    /**
     * 1 means 站长. Other values are not set apart here.
     */
    private int role;

    public int getUserId() {
        return userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getRole() {
        return role;
    }
}
