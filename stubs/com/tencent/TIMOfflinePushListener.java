/* Stand-in for the Tencent IM SDK (not served): receives the notification of a message that no
   message listener was there to take. */
package com.tencent;

public interface TIMOfflinePushListener {

    void handleNotification(TIMOfflinePushNotification notification);
}
