package com.mb.picvisionlive.live_im.im.frame.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round image of the live and message screens: the served library's view under the name
 * these screens import.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
