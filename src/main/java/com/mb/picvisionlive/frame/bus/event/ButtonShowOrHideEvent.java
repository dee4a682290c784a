/*
 * Bus event carrying one show-or-hide flag.
 */
package com.mb.picvisionlive.frame.bus.event;

public class ButtonShowOrHideEvent {

    public boolean isShow;

    public ButtonShowOrHideEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
