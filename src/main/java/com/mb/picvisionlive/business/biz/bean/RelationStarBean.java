/*
 * The star linked to a content item, reduced to its nickname.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 相关明星
 */
public class RelationStarBean extends BaseBean {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
