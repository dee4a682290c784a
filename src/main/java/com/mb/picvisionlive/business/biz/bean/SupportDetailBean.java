/*
 * Detail record of one support campaign: its text, cover, time window, raised and target amounts,
 * counters, the viewer's like, collection and refund flags, author, linked star and item list.
 * Only likeCount, isLike, isCollection and itemList have setters, so they are the only values a
 * caller can change after parsing; everything else is read-only.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

import java.util.List;

/**
 * 支持详情; times in epoch milliseconds
 */
public class SupportDetailBean extends BaseBean {

    private int id;
    private String title;
    private String content;
    private String coverImage;
    private long startTime;
    private long endTime;
    /**
     * Both amounts are doubles, not BigDecimal as in SupportDescriptBean, so sums and ratios of
     * them carry floating-point rounding.
     */
    private double raisedMoney;
    private double targetMoney;
    private int readCount;
    private int likeCount;
    private int commentCount;
    /**
     * Accessors for this field are isIsLike and setIsLike, while isCollection uses isCollection
     * and setCollection; callers must use these exact names.
     */
    private boolean isLike;
    private boolean isCollection;
    private boolean isRefund;
    private AuthorBean author;
    private RelationStarBean relationStar;
    private List<ItemListBean> itemList;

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

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getRaisedMoney() {
        return raisedMoney;
    }

    public double getTargetMoney() {
        return targetMoney;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public boolean isIsRefund() {
        return isRefund;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public RelationStarBean getRelationStar() {
        return relationStar;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }
}
