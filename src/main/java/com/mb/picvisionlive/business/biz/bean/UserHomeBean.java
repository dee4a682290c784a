/*
 * Read-only home-page record for one user; the groupId here sits beside the one inside userInfo,
 * and nothing in the class keeps the two equal.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

import java.util.List;

/**
 * 用户主页: the user, whether the viewer follows them, their group and the stars they follow.
 */
public class UserHomeBean extends BaseBean {

    private UserBean userInfo;
    private boolean isFollow;
    private int groupId;
    private List<FollowStarList> followStarList;

    public UserBean getUserInfo() {
        return userInfo;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public int getGroupId() {
        return groupId;
    }

    public List<FollowStarList> getFollowStarList() {
        return followStarList;
    }

    /**
     * 关注的明星
     */
    public static class FollowStarList extends BaseBean {

        /**
         * Each followed star carries only an avatar URL here, with no id or name.
         */
        private String headUrl;

        public String getHeadUrl() {
            return headUrl;
        }
    }
}
