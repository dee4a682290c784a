/*
 * Read-only title and content of one system message; unlike the list item, it carries no id or
 * time.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 系统消息详情
 */
public class SystemMessageDetailBean extends BaseBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
