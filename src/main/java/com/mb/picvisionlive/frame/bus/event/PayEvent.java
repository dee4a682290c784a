/*
 * Bus event that pairs an int type with an SDK BaseResp response; depending on the constructor,
 * either field may be left at 0 or null.
 */
package com.mb.picvisionlive.frame.bus.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayEvent {

    public int type;
    public BaseResp resp;

    public PayEvent() {
    }

    public PayEvent(int type) {
        this.type = type;
    }

    public PayEvent(BaseResp resp) {
        this.resp = resp;
    }

    public PayEvent(int type, BaseResp resp) {
        this.type = type;
        this.resp = resp;
    }
}
