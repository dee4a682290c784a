package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * The type and id query parameters of the link that opened the app, kept as given (either may be
 * null).
 */
public class SchemeBean extends BaseBean {

    private String type;
    private String id;

    public SchemeBean(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
