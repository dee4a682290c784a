/*
 * Bus event carrying a type and a position; a field that no constructor sets stays 0.
 */
package com.mb.picvisionlive.frame.bus.event;

public class BillboardSelectEvent {

    public int type;
    public int position;

    public BillboardSelectEvent() {
    }

    public BillboardSelectEvent(int position) {
        this.position = position;
    }

    public BillboardSelectEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
