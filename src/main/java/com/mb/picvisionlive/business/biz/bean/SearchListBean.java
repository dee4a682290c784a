/*
 * Wraps a JSONObject in a public field that the constructor sets.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

import org.json.JSONObject;

public class SearchListBean extends BaseBean {

    public JSONObject data;


    public SearchListBean(JSONObject data, int _index) {
        this.data = data;
    }
}
