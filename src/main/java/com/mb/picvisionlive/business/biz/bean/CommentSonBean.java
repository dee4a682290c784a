/*
 * A reply under a top-level comment, holding its author, the user it answers and its text.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 二级评论（回复）。replyUserInfo为被回复的人，回复一级评论时为null
 */
public class CommentSonBean extends BaseBean {
    private long id;
    private CommentUserBean userInfo;
    /**
     * Null when the reply answers the top-level comment itself.
     */
    private CommentUserBean replyUserInfo;
    private String content;
    private long createTime;             //毫秒

    public CommentSonBean() {
    }

    /**
     * Takes the time in milliseconds from the caller, unlike CommentParentBean, which stamps the
     * current time itself.
     */
    public CommentSonBean(long id, CommentUserBean userInfo, CommentUserBean replyUserInfo, String content, long createTime) {
        this.id = id;
        this.userInfo = userInfo;
        this.replyUserInfo = replyUserInfo;
        this.content = content;
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public CommentUserBean getUserInfo() {
        return userInfo;
    }

    /**
     * Both user references can be replaced after construction.
     */
    public void setUserInfo(CommentUserBean userInfo) {
        this.userInfo = userInfo;
    }

    public CommentUserBean getReplyUserInfo() {
        return replyUserInfo;
    }

    public void setReplyUserInfo(CommentUserBean replyUserInfo) {
        this.replyUserInfo = replyUserInfo;
    }

    public String getContent() {
        return content;
    }
}
