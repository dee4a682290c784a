/*
 * Static helpers that switch a TXLivePusher's camera and torch and mirror the result in two shared
 * static flags, which stay accurate only if every camera or flash change goes through these
 * methods.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im;

import com.tencent.rtmp.TXLivePusher;

/**
 * 推流控制类
 */
public class PusherControl {
    /********************
     Static member
     *******************/
    public static boolean isFrontCamera = false;
    public static boolean flashOn       = false;

    /************************
     Static member method
     *********************/
    public static void switchCamera(TXLivePusher mLivePusher){
        mLivePusher.switchCamera();
        // Each switch flips isFrontCamera, which starts false, and resets flashOn to false.
        isFrontCamera = !isFrontCamera;
        flashOn       = false;
    }

    public static void turnOnFlash(TXLivePusher mLivePusher){
        mLivePusher.turnOnFlashLight(true);
        flashOn = true;
    }
    public static void turnOffFlash(TXLivePusher mLivePusher){
        mLivePusher.turnOnFlashLight(false);
        flashOn = false;
    }
}
