/*
 * Detail record of one vote: text, cover, times, vote type and option type, options, totals, the
 * viewer's remaining votes, sauce received, participants, linked stars, like and comment counts,
 * the like flag and author. Only likeCount and isLike have setters; every other field is read-only
 * once parsed.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

import java.util.List;

/**
 * 投票详情; times in epoch milliseconds. type is "only_once" or "every_day_can",
 * optionType "multiple_selection" for a multiple-choice vote.
 */
public class VoteDetailBean extends BaseBean {

    private int id;
    private String title;
    private String content;
    private String coverImage;
    private long createTime;
    private long endTime;
    /**
     * type and optionType are raw strings; values other than those in the class comment are not
     * rejected here.
     */
    private String type;
    private String optionType;
    private List<OptionListBean> optionList;
    /**
     * totalVotesCount and receivedSauceCount are long, while the other counts are int.
     */
    private long totalVotesCount;
    /**
     * surplusFrequency has no setter, so an updated count has to come from a new instance or from
     * another bean such as VoteSubmitBean.
     */
    private int surplusFrequency;
    private long receivedSauceCount;
    /**
     * Nothing here ties playedUserCount to the size of playedUserList; the two are separate
     * values.
     */
    private int playedUserCount;
    private List<String> playedUserList;
    private List<RelationStarBean> relationStarList;
    private int likeCount;
    private int commentCount;
    private boolean isLike;
    private AuthorBean author;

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

    public long getEndTime() {
        return endTime;
    }

    public String getType() {
        return type;
    }

    public String getOptionType() {
        return optionType;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    public long getTotalVotesCount() {
        return totalVotesCount;
    }

    public int getSurplusFrequency() {
        return surplusFrequency;
    }

    public long getReceivedSauceCount() {
        return receivedSauceCount;
    }

    public int getPlayedUserCount() {
        return playedUserCount;
    }

    public List<String> getPlayedUserList() {
        return playedUserList;
    }

    public List<RelationStarBean> getRelationStarList() {
        return relationStarList;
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

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public AuthorBean getAuthor() {
        return author;
    }
}
