/*
 * A ViewPager whose touch paging can be switched off: while noFocus is true, both touch handlers
 * return false without calling the superclass, so swipes neither scroll pages nor get intercepted
 * from child views.
 */
package com.mb.picvisionlive.frame.base.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class APSTSViewPager extends ViewPager {
    private boolean noFocus = false;

    public APSTSViewPager(Context context) {
        this(context, null);
    }

    public APSTSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return noFocus ? false : super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return noFocus ? false : super.onInterceptTouchEvent(e);
    }
    public void setNoFocus(boolean f)
    {
        noFocus = f;
    }
}
