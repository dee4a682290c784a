package com.mb.picvisionlive.business.common.bridge;

import android.content.Context;

/**
 * Object handed to a WebView as "imagelistner". Subclasses add the @JavascriptInterface method the
 * page calls and use the context to open the image.
 */
public class ImageJsBridge {

    protected final Context context;

    public ImageJsBridge(Context context) {
        this.context = context;
    }
}
