/*
 * Describes one vote option with its text, optional image and vote tallies, plus the selection and
 * multiple-choice flags carried on each option, as the key notes below list.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

public class OptionListBean extends BaseBean {
    //	  "id": 选项id
    //            "content": 选项内容
    //            "image": 选项图片,空字符串表示没有图片
    //            "isSelect": 是否选中
    //            "getVotesCount": 获取投票数
    //            "totalVoteCount": 总投票数
    //            "myVoteCount": 我投票数
    //            "isMultipleChoice": 是否多选
    // "isHasSelect": 是否有选中项,isMultipleChoice为false时有效(投完票后才有效)
    private int id;
    private String content;
    private String image;
    private boolean isSelect;
    /**
     * The three vote counts are longs set independently; nothing here keeps getVotesCount at or
     * below totalVoteCount.
     */
    private long getVotesCount;
    private long totalVoteCount;
    private long myVoteCount;
    private boolean isMultipleChoice;
    private boolean isHasSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The isSelect field is exposed as isSelected and setSelected, so code looking for isSelect
     * accessors will not find them.
     */
    public boolean isSelected() {
        return isSelect;
    }

    public void setSelected(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * The getter name doubles the get prefix because the field is named getVotesCount.
     */
    public long getGetVotesCount() {
        return getVotesCount;
    }

    public void setGetVotesCount(long getVotesCount) {
        this.getVotesCount = getVotesCount;
    }

    public long getTotalVoteCount() {
        return totalVoteCount;
    }

    public void setTotalVoteCount(long totalVoteCount) {
        this.totalVoteCount = totalVoteCount;
    }

    public long getMyVoteCount() {
        return myVoteCount;
    }

    public void setMyVoteCount(long myVoteCount) {
        this.myVoteCount = myVoteCount;
    }

    /**
     * These boolean accessors drop the is from the field name, isMultipleChoice with
     * setMultipleChoice; likewise isHasSelect pairs with setHasSelect.
     */
    public boolean isMultipleChoice() {
        return isMultipleChoice;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }

    public boolean isHasSelect() {
        return isHasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        isHasSelect = hasSelect;
    }
}
