/*
 * Data for the invite page: the rules as HTML, the user's own code, the background, the progress
 * so far and four sharing fields.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 邀请好友页详情
 */
public class InviteDetailBean extends BaseBean {
    private String rule;                 //规则html
    private String myInviteCode;
    private String backgroundImage;
    /**
     * This is a string, not a boolean. Any non-empty value shows the entry for entering an invite
     * code, so test for null or empty rather than comparing it with a word.
     */
    private String hasFillInviteCode;    //非空时显示“填写邀请码”入口
    private InviteProgressBean inviteProgress;
    /**
     * shareUrl, shareTitle, shareContent and shareImage together make up one share.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImage;

    public String getRule() {
        return rule;
    }

    public String getMyInviteCode() {
        return myInviteCode;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getHasFillInviteCode() {
        return hasFillInviteCode;
    }

    public InviteProgressBean getInviteProgress() {
        return inviteProgress;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }
}
