/* Stand-in for the Tencent IM SDK (not served): the unsent elements kept in a conversation. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessageDraft {

    final List<TIMElem> elems = new ArrayList<>();
    long timestamp;

    public TIMMessageDraft() {
    }

    public void addElem(TIMElem elem) {
        elems.add(elem);
    }

    public List<TIMElem> getElems() {
        return elems;
    }

    /** When it was set on its conversation, in seconds. */
    public long getTimestamp() {
        return timestamp;
    }
}
