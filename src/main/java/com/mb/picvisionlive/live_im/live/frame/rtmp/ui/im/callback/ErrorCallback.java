/*
 * Callback pair for a reset event and for an error reported as text.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.callback;

public interface ErrorCallback {
    void onReset();

    void onError2(String errorString);
}
