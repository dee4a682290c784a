package com.mb.picvisionlive.live_im.live.frame.presenter.view;

/**
 * Receives the live room's IM events as LiveImMessageHandler parses them from the group
 * messages.
 */
public interface LiveEventListener {

    /** A plain text message of the group. */
    void onTextMessage(String text, String name);

    /** Custom message 1: a member entered the room. */
    void onMemberEnter(String id, String name);

    /** Custom message 2: a member left the room. */
    void onMemberExit(String id, String name);

    /** Custom message 3: a like. */
    void onPraise(String name);

    /** Custom message 5: a member sent the gift named toolName. */
    void onToolReceived(String toolName, String name);

    /** Custom message 6: a member was muted. */
    void onMute(String name);

    /** Custom message 1000: a message sent as a host command, shown as a danmaku. */
    void onHostCommand(String param, String name, String headPic);

    /** Custom message 2049. */
    void onExitLivePlay();

    /** Custom messages 2050 and 2057. */
    void onCancelInteract();

    /** Custom message 2050, with the id of the member whose interaction was cancelled. */
    void onMemberCancelInteract(String id);

    /** Custom messages 2051 and 2052. */
    void onInteractClosed(String id);
}
