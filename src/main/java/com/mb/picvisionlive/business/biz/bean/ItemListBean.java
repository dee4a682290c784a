package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 支持档位: an amount and what it gets; isSelect is the local selection state
 */
public class ItemListBean extends BaseBean {

    private double money;
    private String explain;
    private boolean isSelect;

    public double getMoney() {
        return money;
    }

    public String getExplain() {
        return explain;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
