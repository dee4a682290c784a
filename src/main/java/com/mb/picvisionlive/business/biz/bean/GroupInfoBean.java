/*
 * The id, name and face image of a group, returned after creating or editing it. All three are
 * read-only.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 群信息（创建、修改群后返回）
 */
public class GroupInfoBean extends BaseBean {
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
