/*
 * Callback pair reporting that the state tied to an action code switched on or off.
 */
package com.mb.picvisionlive.business.person.listener;

/**
 * 状态监听
 */
public interface StateListener {
    void onStateOn(int action);
    void onStateOff(int action);
}
