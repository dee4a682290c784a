package com.mb.picvisionlive.live_im.live.frame.component;

/**
 * Base of the live room's gift panel: it takes one gift message at a time.
 */
public abstract class BaseChatComponent {

    /**
     * Shows one gift: status "1" is a plain gift shown in the gift list, any other status an
     * animated one.
     */
    public abstract void postMessage(String remark, String name, String avatar, String gifName,
                                     String giftNum, String curSabi, String status);
}
