/*
 * Full detail of an article or an image set, with its counters, the user's like and collection
 * state, the author and the related star. Only the like count, the like flag and the collection
 * flag can be changed.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 图文/图集详情。图集的content为以逗号分隔的图片地址，图文的content为html
 */
public class InfoDetailBean extends BaseBean {
    private int id;
    private String title;
    /**
     * For an image set, split this on commas: "a,b" gives two addresses. For an article, render it
     * as HTML.
     */
    private String content;
    private String coverImage;
    private long createTime;             //毫秒
    private int likeCount;
    private int commentCount;
    private int readCount;
    /**
     * A long, while the other counters are ints.
     */
    private long receivedSauceCount;     //已收到的色拉
    private boolean isLike;
    private boolean isCollection;
    private AuthorBean author;
    private RelationStarBean relationStar;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Keep this in step with setLike. For example, unliking at count 5 means setLike(false) and
     * then setLikeCount(4).
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public long getReceivedSauceCount() {
        return receivedSauceCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public RelationStarBean getRelationStar() {
        return relationStar;
    }
}
