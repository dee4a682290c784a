/*
 * Bus event with an int type and a search keyword; unset fields stay 0 or null.
 */
package com.mb.picvisionlive.frame.bus.event;

public class SearchEvent {

    public int type;
    public String keyWord;

    public SearchEvent() {
    }

    public SearchEvent(String keyWord) {
        this.keyWord = keyWord;
    }

    public SearchEvent(int type, String keyWord) {
        this.type = type;
        this.keyWord = keyWord;
    }
}
