/*
 * Read-only holder of a welcome message and a list of welcome image strings; the getter returns
 * the stored list itself, not a copy.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

import java.util.List;

public class ConfigResponse extends BaseBean {
    private String welcomeMessage;
    private List<String> welcomeImages;

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public List<String> getWelcomeImages() {
        return welcomeImages;
    }
}
