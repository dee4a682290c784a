/*
 * Wraps a pending group item and a user profile from the Tencent IM SDK, either or both of which
 * may be supplied through the overloaded constructors.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;
import com.tencent.TIMGroupPendencyItem;
import com.tencent.TIMUserProfile;

public class GroupManagerBean extends BaseBean {
    public GroupManagerBean(TIMGroupPendencyItem timGroupPendencyItem){
        this.timGroupPendencyItem = timGroupPendencyItem;
    }
    public GroupManagerBean(TIMUserProfile timUserProfile){
        this.timUserProfile = timUserProfile;
    }

    public GroupManagerBean(TIMGroupPendencyItem timGroupPendencyItem, TIMUserProfile timUserProfile){
        this.timGroupPendencyItem = timGroupPendencyItem;
        this.timUserProfile = timUserProfile;
    }

    public GroupManagerBean(){}

    /**
     * Public and mutable; a field not passed to the chosen constructor stays null, so readers must
     * check both.
     */
    public TIMGroupPendencyItem timGroupPendencyItem;
    public TIMUserProfile timUserProfile;

}
