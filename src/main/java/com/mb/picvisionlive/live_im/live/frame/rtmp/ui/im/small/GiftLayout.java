/*
 * Vertical LinearLayout with 5 dp padding and animated child changes that owns a
 * GiftDisplayManager drawing rows into this layout, and releases that manager when the layout
 * leaves the window.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.small;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GiftLayout extends LinearLayout {
    private GiftDisplayManager giftManager;

    public GiftLayout(Context context) {
        this(context, null);
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutTransition layoutTransition = new LayoutTransition();
        setLayoutTransition(layoutTransition);
        giftManager = new GiftDisplayManager(getContext(), this);
        int paddingSize = (int) dpToPx(5.0F);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
    }

    /**
     * Adds 0.5 so that callers' int cast rounds: at density 3, 5 dp gives 15.5, cast to 15; at
     * density 1.5 it gives 8.0, cast to 8.
     */
    public float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density + 0.5f;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (giftManager != null) {
            giftManager.release();
        }
    }
}
