/*
 * The home page's content in four lists. Image sets and articles share InfoListBean and are told
 * apart by its type.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

import java.util.List;

/**
 * 推荐: the four kinds of content of the home page
 */
public class RecommendListBean extends BaseBean {

    private List<InfoListBean> imagesList;
    private List<InfoListBean> imageTextList;
    private List<SupportListBean> supportList;
    private List<VoteListBean> voteList;

    public List<InfoListBean> getImagesList() {
        return imagesList;
    }

    public List<InfoListBean> getImageTextList() {
        return imageTextList;
    }

    public List<SupportListBean> getSupportList() {
        return supportList;
    }

    public List<VoteListBean> getVoteList() {
        return voteList;
    }
}
