/*
 * Read-only list entry for a system message; the body text is not here, only the id, title and
 * creation time.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 系统消息列表项; createTime in epoch milliseconds
 */
public class SystemMessageListBean extends BaseBean {

    private int id;
    private String title;
    private long createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }
}
