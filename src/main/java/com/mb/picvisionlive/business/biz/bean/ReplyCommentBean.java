/*
 * Bundles a parent comment with two int positions for a reply, stored as given.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

public class ReplyCommentBean extends BaseBean {
    private int position;
    private int replyPos;
    private CommentParentBean commentParentBean;

    public ReplyCommentBean() {
    }

    /**
     * Argument order is position, replyPos, then the bean; swapping the two ints compiles without
     * warning, since both are int.
     */
    public ReplyCommentBean(int position, int replyPos,CommentParentBean commentParentBean) {
        this.position = position;
        this.replyPos = replyPos;
        this.commentParentBean = commentParentBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CommentParentBean getCommentParentBean() {
        return commentParentBean;
    }

    public void setCommentParentBean(CommentParentBean commentParentBean) {
        this.commentParentBean = commentParentBean;
    }

    /**
     * No range check is made, so negative values pass through unchanged.
     */
    public int getReplyPos() {
        return replyPos;
    }

    public void setReplyPos(int replyPos) {
        this.replyPos = replyPos;
    }
}
