package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * The anchor's running live session as cached on the device: cover, title and the start result,
 * so a session can be resumed.
 */
public class LocalPushLiveBean extends BaseBean {

    private String coverImg;
    private String title;
    private PushLiveBean liveBean;

    public LocalPushLiveBean(String coverImg, String title, PushLiveBean liveBean) {
        this.coverImg = coverImg;
        this.title = title;
        this.liveBean = liveBean;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTitle() {
        return title;
    }

    public PushLiveBean getLiveBean() {
        return liveBean;
    }
}
