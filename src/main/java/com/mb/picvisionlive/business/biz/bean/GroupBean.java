/*
 * Holds the user's group id only.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 用户的群id，0或以下表示还没有群
 */
public class GroupBean extends BaseBean {
    /**
     * Test with <= 0 and not == 0, since any value of 0 or less means the user has no group yet.
     */
    private int groupId;

    public int getGroupId() {
        return groupId;
    }
}
