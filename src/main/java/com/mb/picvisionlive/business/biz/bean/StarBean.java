/*
 * A star, with setters for most fields, so an instance can be filled or changed on the device.
 * backgroundUrl has only a getter, and introduce has only a setter. isSelected holds a selection
 * state on the device.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 明星
 */
public class StarBean extends BaseBean {

    private int id;
    private String nickname;
    private String headUrl;
    private String backgroundUrl;
    private String introduce;
    private int fansCount;
    private int role;
    private boolean isFollow;
    /**
     * Starts as false. It is changed only through setSelected.
     */
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * The accessors are named isIsFollow and setIsFollow, not isFollow.
     */
    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
