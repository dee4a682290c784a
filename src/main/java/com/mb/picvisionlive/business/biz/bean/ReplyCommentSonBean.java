/*
 * Same shape as ReplyCommentBean but carries a child comment bean with its two int positions.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 回复子评论
 */
public class ReplyCommentSonBean extends BaseBean {
    private int position;
    private int replyPos;
    private CommentSonBean commentSonBean;

    public ReplyCommentSonBean() {
    }

    /**
     * Both ints share a type, so passing them in the wrong order compiles without warning;
     * position comes first.
     */
    public ReplyCommentSonBean(int position, int replyPos,CommentSonBean commentSonBean) {
        this.position = position;
        this.replyPos = replyPos;
        this.commentSonBean = commentSonBean;
    }

    public CommentSonBean getCommentSonBean() {
        return commentSonBean;
    }

    public void setCommentSonBean(CommentSonBean commentSonBean) {
        this.commentSonBean = commentSonBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returned exactly as set, with no range check.
     */
    public int getReplyPos() {
        return replyPos;
    }

    public void setReplyPos(int replyPos) {
        this.replyPos = replyPos;
    }
}
