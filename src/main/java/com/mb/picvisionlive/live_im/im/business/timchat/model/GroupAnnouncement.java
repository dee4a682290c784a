/*
 * Holds one group's notification text, fixed at construction; ChatDataManager builds it from the
 * group's details.
 */
package com.mb.picvisionlive.live_im.im.business.timchat.model;

/**
 * A group's announcement (its notification text).
 */
public class GroupAnnouncement {

    private final String content;

    public GroupAnnouncement(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
