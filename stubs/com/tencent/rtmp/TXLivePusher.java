/* Stand-in for the Tencent live SDK's pusher (not served): a camera and a stream that keep their state
   and tell the listener, on the main looper, the events a started camera and push report. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView previewView;
    private boolean previewing;
    private boolean pushing;
    private String pushUrl;
    private boolean flashOn;
    private int beautyStyle;
    private int beautyLevel;
    private int whitenessLevel;
    private int ruddinessLevel;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
        previewing = true;
        flashOn = false;
        report(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "camera opened");
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
        previewing = false;
        flashOn = false;
    }

    /** Returns 0 when the push starts, -1 for an address that is not rtmp://. */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            return -1;
        }
        pushUrl = url;
        pushing = true;
        report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "connected to " + url);
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "push begin");
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        pushUrl = null;
    }

    public boolean isPushing() {
        return pushing;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whitenessLevel = whitenessLevel;
        this.ruddinessLevel = ruddinessLevel;
        return true;
    }

    public void switchCamera() {
        config.setFrontCamera(!config.frontCamera);
        flashOn = false;
    }

    /** The front camera has no flash: returns false there and leaves it off. */
    public boolean turnOnFlashLight(boolean on) {
        if (config.frontCamera) {
            return false;
        }
        flashOn = on;
        return true;
    }

    private void report(final int event, String message) {
        final Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_MSG, message);
        param.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPushEvent(event, param);
                }
            }
        });
    }
}
