/*
 * Bus event with a position and a list of picture strings; the list reference is stored as passed
 * and stays null unless the two-argument constructor is used.
 */
package com.mb.picvisionlive.frame.bus.event;

import java.util.List;

public class PicSelectEvent {

    public int position;
    public List<String> pics;

    public PicSelectEvent() {
    }

    public PicSelectEvent(int position) {
        this.position = position;
    }

    public PicSelectEvent(int position, List<String> pics) {
        this.position = position;
        this.pics = pics;
    }
}
