/*
 * Describes a comment author by id, role, nickname and avatar URL, and gives value equality so two
 * instances with the same identity fields compare equal and hash alike.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

public class CommentUserBean extends BaseBean {
    private int userId;
    private int role;                    //1-用户，2-大V
    private String nickname;
    private String headUrl;

    public CommentUserBean() {
    }

    /**
     * Leaves role at 0, which is neither of the values listed beside the field.
     */
    public CommentUserBean(int userId, String nickname, String headUrl) {
        this.userId = userId;
        this.nickname = nickname;
        this.headUrl = headUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Compares userId, nickname and headUrl with null-safe checks; role is ignored, so beans that
     * differ only in role are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentUserBean that = (CommentUserBean) o;

        if (userId != that.userId) return false;
        if (nickname != null ? !nickname.equals(that.nickname) : that.nickname != null)
            return false;
        return headUrl != null ? headUrl.equals(that.headUrl) : that.headUrl == null;
    }

    @Override
    public int hashCode() {
        // Starts from userId and folds in the two strings with multiplier 31, nulls counting as 0;
        // for userId 5 and both strings null the result is 31*(31*5) = 4805.
        int result = userId;
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (headUrl != null ? headUrl.hashCode() : 0);
        return result;
    }
}
