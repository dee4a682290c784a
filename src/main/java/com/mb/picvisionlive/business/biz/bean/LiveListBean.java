/*
 * One live room in the list: title, cover, city, audience count and anchor.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 直播列表项
 */
public class LiveListBean extends BaseBean {

    private String title;
    private String coverImageUrl;
    private String city;
    private int onlineNumber;
    /**
     * The anchor is a UserBean, and it is null until set.
     */
    private UserBean anchorInfo;

    public String getTitle() {
        return title;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getCity() {
        return city;
    }

    public int getOnlineNumber() {
        return onlineNumber;
    }

    public UserBean getAnchorInfo() {
        return anchorInfo;
    }
}
