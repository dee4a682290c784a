/* Stand-in for the Tencent live SDK's push settings (not served): keeps the values this app sets. */
package com.tencent.rtmp;

public class TXLivePushConfig {

    boolean frontCamera = true;
    int customModeType;
    boolean touchFocus = true;
    int hardwareAcceleration;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void setCustomModeType(int type) {
        customModeType = type;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode;
    }
}
