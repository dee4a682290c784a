/* Stand-in for the Tencent IM SDK (not served): receives the new messages of the logged-in user. */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

    /** Returning true stops the other listeners from getting these messages. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
