/*
 * One carousel advert: its image, and a type that pairs with either a target id or a url.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 广告轮播图
 */
public class BannerBean extends BaseBean {
    private int advertId;
    private String image;
    private String type;
    /**
     * Kept as text, so compare it as a string and not as a number.
     */
    private String targetId;
    private String url;

    public int getAdvertId() {
        return advertId;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUrl() {
        return url;
    }
}
