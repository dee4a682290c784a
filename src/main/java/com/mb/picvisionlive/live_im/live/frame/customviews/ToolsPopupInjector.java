/*
 * Static setters that assign the package-private giftService and userService fields of a
 * ToolsPopupWindow, so injection code outside that class can fill them.
 */
package com.mb.picvisionlive.live_im.live.frame.customviews;

import com.mb.picvisionlive.business.biz.api.AppService;
import com.mb.picvisionlive.business.biz.api.LiveService;

public final class ToolsPopupInjector {

    public static void setGiftService(ToolsPopupWindow target, LiveService value) {
        target.giftService = value;
    }

    public static void setUserService(ToolsPopupWindow target, AppService value) {
        target.userService = value;
    }
}
