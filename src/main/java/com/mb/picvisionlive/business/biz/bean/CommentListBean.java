/*
 * One comment notification, naming the content item and the user who replied.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 评论消息：谁在哪篇内容中回复了我
 */
public class CommentListBean extends BaseBean {
    /**
     * Read this together with type. The id alone does not tell an article from an image set.
     */
    private int id;                      //内容id
    private int type;                    //1-图文，2-图集
    private String title;
    private String nickname;
    private String headUrl;
    /**
     * Check for 0 before formatting, or the epoch would be shown as the time.
     */
    private long createTime;             //毫秒，0表示没有时间

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public long getCreateTime() {
        return createTime;
    }
}
