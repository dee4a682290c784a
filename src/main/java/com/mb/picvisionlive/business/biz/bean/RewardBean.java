/*
 * One reward choice with a sauce amount, a description and an image URL, plus a readable toString.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 打赏鼓励item
 */
public class RewardBean extends BaseBean {

    private int sauceCount;           //打赏数量

    @Override
    public String toString() {
        // Null strings print as the word null inside the quotes; sauceCount 10, describeContent a
        // and imageUrl null give RewardBean{sauceCount=10, describeContent='a', imageUrl='null'}.
        return "RewardBean{" +
                "sauceCount=" + sauceCount +
                ", describeContent='" + describeContent + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    /**
     * Declared after toString but still instance fields, so toString sees their current values.
     */
    private String describeContent;   //描述
    private String imageUrl;          //图片Url

    public int getSauceCount() {
        return sauceCount;
    }

    public void setSauceCount(int sauceCount) {
        this.sauceCount = sauceCount;
    }

    public String getDescribeContent() {
        return describeContent;
    }

    public void setDescribeContent(String describeContent) {
        this.describeContent = describeContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
