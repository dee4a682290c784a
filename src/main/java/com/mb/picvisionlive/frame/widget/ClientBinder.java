/*
 * Injects a LiveService into a LiveAudienceView by writing its chatService field directly.
 */
package com.mb.picvisionlive.frame.widget;

import com.mb.picvisionlive.business.biz.api.LiveService;

public final class ClientBinder {

    public static void bindClient(LiveAudienceView liveAudienceView, LiveService liveService) {
        liveAudienceView.chatService = liveService;

    }

}
