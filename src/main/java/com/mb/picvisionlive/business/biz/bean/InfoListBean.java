/*
 * One item in an article or image-set list, with counters, a like state that can be changed, the
 * author and the related star.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 图文/图集列表项。图集的content为以逗号分隔的图片地址
 */
public class InfoListBean extends BaseBean {
    private int id;
    /**
     * Decides how content is read: 2 means comma-separated image addresses, and 1 means an
     * article.
     */
    private int type;                    //1-图文，2-图集
    /**
     * Only the value 2 has a meaning here: show the review mark.
     */
    private int status;                  //2-显示审核标记
    private String title;
    /**
     * For image sets, split this on commas: "x,y,z" gives three images.
     */
    private String content;
    private String coverImage;
    private long createTime;             //毫秒
    private int likeCount;
    private int commentCount;
    private int readCount;
    private boolean isLike;
    private AuthorBean author;
    private RelationStarBean relationStar;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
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
     * Change this together with setLike so the count and the flag stay consistent.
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

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public RelationStarBean getRelationStar() {
        return relationStar;
    }
}
