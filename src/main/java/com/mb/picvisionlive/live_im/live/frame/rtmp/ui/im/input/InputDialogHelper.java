/*
 * Sets an InputTextDialog's package-private userInfo field to a given LiveService from within this
 * package.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input;

import com.mb.picvisionlive.business.biz.api.LiveService;

public final class InputDialogHelper {


    public static void setUserInfo(InputTextDialog inputTextDialog, LiveService userInfo) {
        inputTextDialog.userInfo = userInfo;
    }
}
