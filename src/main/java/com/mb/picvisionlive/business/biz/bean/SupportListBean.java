/*
 * List-row summary of a support campaign: id, title, cover, status, end time, raised and target
 * amounts, and author, all read-only with no setters.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 支持列表项; endTime in epoch milliseconds
 */
public class SupportListBean extends BaseBean {

    private int id;
    private String title;
    private String coverImage;
    /**
     * status is a plain String with no allowed values defined in this class.
     */
    private String status;
    private long endTime;
    private double raisedMoney;
    private double targetMoney;
    private AuthorBean author;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getStatus() {
        return status;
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

    public AuthorBean getAuthor() {
        return author;
    }
}
