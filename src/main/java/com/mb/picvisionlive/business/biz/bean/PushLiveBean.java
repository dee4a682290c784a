package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 开始直播的结果: push address and the IM group of the room
 */
public class PushLiveBean extends BaseBean {

    private String pushUrl;
    private String groupId;

    public String getPushUrl() {
        return pushUrl;
    }

    public String getGroupId() {
        return groupId;
    }
}
