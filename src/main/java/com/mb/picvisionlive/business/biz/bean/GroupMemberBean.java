/*
 * A group linked to a star. It has the same fields as GroupInfoBean but is a separate type.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 明星相关的群
 */
public class GroupMemberBean extends BaseBean {
    private int id;
    private String name;
    private String faceUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
