/*
 * Bus event with an int type and a StarBean; constructors fill either field or both, leaving the
 * rest at 0 or null.
 */
package com.mb.picvisionlive.frame.bus.event;

import com.mb.picvisionlive.business.biz.bean.StarBean;

public class StarEvent {

    public int type;
    public StarBean starBean;

    public StarEvent() {
    }

    public StarEvent(int type) {
        this.type = type;
    }

    public StarEvent(StarBean starBean) {
        this.starBean = starBean;
    }

    public StarEvent(int type, StarBean starBean) {
        this.type = type;
        this.starBean = starBean;
    }
}
