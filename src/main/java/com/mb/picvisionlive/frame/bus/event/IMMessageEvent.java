/*
 * Bus event with an int type and a keyword; constructors leave unset fields at 0 or null.
 */
package com.mb.picvisionlive.frame.bus.event;

public class IMMessageEvent {

    public int type;
    public String keyWord;

    public IMMessageEvent() {
    }

    public IMMessageEvent(String keyWord) {
        this.keyWord = keyWord;
    }

    public IMMessageEvent(int type, String keyWord) {
        this.type = type;
        this.keyWord = keyWord;
    }
}
