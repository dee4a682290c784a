/*
 * Holds a single URL string, set and read through plain accessors, with an explicit no-argument
 * constructor.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

public class B2cH5UrlBean extends BaseBean {
    private String b2cH5Url;

    public B2cH5UrlBean() {
    }

    public String getB2cH5Url() {
        return b2cH5Url;
    }

    public void setB2cH5Url(String b2cH5Url) {
        this.b2cH5Url = b2cH5Url;
    }
}
