/*
 * Bus event carrying a money amount as a string, plus a previous and a current position; the empty
 * constructor leaves all three unset.
 */
package com.mb.picvisionlive.frame.bus.event;

public class SupportMoneyEvent {

    public String money;
    public int prePosition;
    public int curPosition;

    public SupportMoneyEvent() {
    }

    public SupportMoneyEvent(String money, int prePosition, int curPosition) {
        this.money = money;
        this.prePosition = prePosition;
        this.curPosition = curPosition;
    }
}
