/* Stand-in for the ArcMenu library (not served): a small working replacement of what this app calls. */
package com.bvapp.arcmenulibrary.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** A round button with an icon in its middle, normal (56dp) or mini (40dp). */
public class FloatingActionButton extends ImageButton {

    public static final int SIZE_MINI = 1;
    public static final int ICON_SIZE_MINI = 2;

    private static final int DEFAULT_COLOR = 0xFFFF4081;

    private final ShapeDrawable circle = new ShapeDrawable(new OvalShape());
    private int size;
    private int iconSize;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        circle.getPaint().setColor(DEFAULT_COLOR);
        setBackground(circle);
        updatePadding();
    }

    public void setSize(int size) {
        this.size = size;
        updatePadding();
        requestLayout();
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        updatePadding();
    }

    /** Colours the circle (the button keeps its round shape). */
    @Override
    public void setBackgroundColor(int color) {
        circle.getPaint().setColor(color);
        setBackground(circle);
        invalidate();
    }

    /** The button's diameter in pixels. */
    public int getIntrinsicHeight() {
        return dp(size == SIZE_MINI ? 40 : 56);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getIntrinsicHeight(), getIntrinsicHeight());
    }

    private void updatePadding() {
        int icon = dp(iconSize == ICON_SIZE_MINI ? 16 : 24);
        int padding = Math.max(0, (getIntrinsicHeight() - icon) / 2);
        setPadding(padding, padding, padding, padding);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
