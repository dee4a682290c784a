/*
 * Result of a favourite or unfavourite request, where type tells which one happened.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 收藏/取消收藏结果
 */
public class CollectionBean extends BaseBean {
    private int type;                    //0-已收藏，1-已取消收藏

    public int getType() {
        return type;
    }
}
