/*
 * A top-level comment with its replies and their paging. It is built either through the no-arg
 * constructor or, for a comment just posted, through the three-argument one. The like count, the
 * like flag and the reply list have setters, so the view can be updated in place.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

import java.util.List;

/**
 * 一级评论，sonList为其下的回复，sonPage为回复的分页
 */
public class CommentParentBean extends BaseBean {
    private long id;
    /**
     * informationId, supportId and voteId tell which content the comment belongs to. The local
     * constructor leaves all three at 0.
     */
    private int informationId;
    private int supportId;
    private int voteId;
    private CommentUserBean userInfo;
    private String content;
    private long createTime;             //毫秒
    private int likeCount;
    private boolean isLike;
    /**
     * Can be null. The local constructor sets sonPage but leaves this list null.
     */
    private List<CommentSonBean> sonList;
    private Page sonPage;

    /**
     * Leaves every field at its default, so sonPage is null here, unlike with the other
     * constructor.
     */
    public CommentParentBean() {
    }

    /**
     * A comment the user just posted: created now, with no likes, no replies and an empty reply
     * page (CommentHolder reads sonPage without a null check).
     */
    public CommentParentBean(long id, CommentUserBean userInfo, String content) {
        this.id = id;
        this.userInfo = userInfo;
        this.content = content;
        // Uses the device clock in milliseconds, the same unit as the server times.
        this.createTime = System.currentTimeMillis();
        this.sonPage = new Page();
    }

    public long getId() {
        return id;
    }

    public int getInformationId() {
        return informationId;
    }

    public int getSupportId() {
        return supportId;
    }

    public int getVoteId() {
        return voteId;
    }

    public CommentUserBean getUserInfo() {
        return userInfo;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * The flag and the count are set separately, so a toggle needs both calls. For example, liking
     * at count 4 means setLike(true) and then setLikeCount(5).
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public List<CommentSonBean> getSonList() {
        return sonList;
    }

    public void setSonList(List<CommentSonBean> sonList) {
        this.sonList = sonList;
    }

    public Page getSonPage() {
        return sonPage;
    }
}
