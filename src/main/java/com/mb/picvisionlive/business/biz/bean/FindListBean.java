/*
 * Data for the discovery page: stars and support campaigns in two lists, each null until set.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

import java.util.List;

/**
 * 发现页：明星列表与应援列表
 */
public class FindListBean extends BaseBean {
    private List<StarBean> starList;
    private List<SupportListBean> supportList;

    public List<StarBean> getStarList() {
        return starList;
    }

    public List<SupportListBean> getSupportList() {
        return supportList;
    }
}
