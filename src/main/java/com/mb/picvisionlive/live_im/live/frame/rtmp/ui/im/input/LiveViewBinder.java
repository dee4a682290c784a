/*
 * Copies a LiveService into a LiveControlView's package-private anchorInfo field from this
 * package.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input;

import com.mb.picvisionlive.business.biz.api.LiveService;

public final class LiveViewBinder {
    public static void bindInfo(LiveControlView target, LiveService sourceInfo) {
        target.anchorInfo = sourceInfo;
    }
}
