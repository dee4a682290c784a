package com.mb.picvisionlive.live_im.live.frame.manager;

import com.mb.picvisionlive.live_im.live.frame.utils.SxbLog;

/**
 * Viewers' side of interactive (co-host) sessions. This app never starts one, so cancelling only
 * logs the request.
 */
public class ViewerManager {
    private static final String TAG = ViewerManager.class.getSimpleName();
    private static final ViewerManager instance = new ViewerManager();

    private ViewerManager() {
    }

    public static ViewerManager getInstance() {
        return instance;
    }

    /**
     * Called when the anchor cancels the interaction of the user with this id.
     */
    public void cancelInteract(String userId) {
        SxbLog.debug(TAG, "cancelInteract " + userId);
    }
}
