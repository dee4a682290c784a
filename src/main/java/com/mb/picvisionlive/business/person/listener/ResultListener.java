/*
 * Callback contract that hands an implementer an action, a result code and a payload object.
 */
package com.mb.picvisionlive.business.person.listener;

public interface ResultListener {

    void onResult(int action, int code, Object obj);
}
