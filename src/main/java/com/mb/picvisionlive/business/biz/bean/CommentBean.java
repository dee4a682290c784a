/*
 * Result of posting a comment, carrying only the new comment's id.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 发表评论结果，id为新评论的id
 */
public class CommentBean extends BaseBean {
    private long id;

    public long getId() {
        return id;
    }
}
