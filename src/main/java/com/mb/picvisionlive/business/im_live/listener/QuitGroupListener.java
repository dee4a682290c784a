package com.mb.picvisionlive.business.im_live.listener;

/**
 * Reports a tap on "quit group" in the group info bottom sheet; the host does the quitting.
 */
public interface QuitGroupListener {

    void onQuitGroup();
}
