/*
 * Result of a follow or unfollow request, where type tells which state the relation is now in.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 关注/取消关注结果
 */
public class AttentionBean extends BaseBean {
    private int type;                    //0-已关注，1-已取消关注

    public int getType() {
        return type;
    }
}
