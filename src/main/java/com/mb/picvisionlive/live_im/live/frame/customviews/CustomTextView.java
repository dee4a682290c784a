package com.mb.picvisionlive.live_im.live.frame.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text line of a chat row: it wraps within the width of the list it is shown in.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Limits this view to the given width, so that a long message wraps instead of running out of
     * the list. A width of 0 (list not laid out yet) leaves the view as it is.
     */
    public void adjustToWidth(int width) {
        if (width > 0) {
            setMaxWidth(width);
        }
    }
}
