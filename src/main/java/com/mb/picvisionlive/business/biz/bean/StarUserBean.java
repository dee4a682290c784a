/*
 * Read-only star record (id, nickname, avatar URL); nothing in the class sets the fields, so they
 * stay 0 or null unless a reflective parser fills them.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 可关联的明星
 */
public class StarUserBean extends BaseBean {

    private int id;
    private String nickname;
    private String headUrl;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
