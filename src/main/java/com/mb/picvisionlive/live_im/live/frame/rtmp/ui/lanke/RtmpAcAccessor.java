/*
 * Assigns the live service to an RtmpAc from outside, writing its package-visible liveApi field
 * directly.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.lanke;

import com.mb.picvisionlive.business.biz.api.LiveService;

public final class RtmpAcAccessor {

    public static void setController(RtmpAc liveVideoActivity, LiveService liveApi) {
        liveVideoActivity.liveApi = liveApi;
    }
}
