/*
 * A gift's definition. Whether resource is present decides between an effect and a plain image.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 礼物。resource为特效资源，空表示普通礼物，只显示image
 */
public class GiftBean extends BaseBean {
    private int id;
    private String name;
    private String image;
    /**
     * When this is empty, the gift shows only its image.
     */
    private String resource;
    /**
     * sauce is the gift's price and experience is what sending it earns.
     */
    private int sauce;                   //价格（色拉）
    private int experience;              //赠送获得的经验

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getResource() {
        return resource;
    }

    public int getSauce() {
        return sauce;
    }

    public int getExperience() {
        return experience;
    }
}
