/* Stand-in for the Tencent IM SDK (not served): base of the message elements. */
package com.tencent;

public class TIMElem {

    private final TIMElemType type;

    TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }

    /** Called when its message is sent; elements carrying a file check and register it. */
    void upload() throws IMStore.IMError {
    }
}
