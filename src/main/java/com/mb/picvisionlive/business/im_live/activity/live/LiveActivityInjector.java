/*
 * Gives an AnchorLiveActivity the LiveService it uses, by assigning the service to the activity's
 * bizHelper field.
 */
package com.mb.picvisionlive.business.im_live.activity.live;

import com.mb.picvisionlive.business.biz.api.LiveService;

/**
 * 直播界面注入
 */
public final class LiveActivityInjector {

    public static void setRoomState(AnchorLiveActivity liveActivity, LiveService zhiboDetailInfo) {
        liveActivity.bizHelper = zhiboDetailInfo;
    }

}
