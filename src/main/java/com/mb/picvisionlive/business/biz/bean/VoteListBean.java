/*
 * Read-only summary of a vote for list rows, except likeCount and isLike, which have setters so a
 * row's like state can be changed in place.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

import java.util.List;

/**
 * 投票列表项; times in epoch milliseconds
 */
public class VoteListBean extends BaseBean {

    private int id;
    private String title;
    private String coverImage;
    private long createTime;
    private long endTime;
    private int likeCount;
    private int readCount;
    private int commentCount;
    /**
     * Accessors here are isLike and setLike, whereas SupportDetailBean uses isIsLike and setIsLike
     * for the same field name.
     */
    private boolean isLike;
    private AuthorBean author;
    /**
     * relationStar is a list despite the singular name, unlike SupportDetailBean, where it is a
     * single RelationStarBean.
     */
    private List<RelationStarBean> relationStar;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public List<RelationStarBean> getRelationStar() {
        return relationStar;
    }
}
