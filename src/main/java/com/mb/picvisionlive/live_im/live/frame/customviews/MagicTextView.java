package com.mb.picvisionlive.live_im.live.frame.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.mb.picvisionlive.R;

/**
 * A TextView whose text has an outline: the text is drawn once as a stroke in the stroke colour,
 * then filled in its own colour on top. The stroke is set by the attributes magicStrokeColor
 * (default white) and magicStrokeWidth (default 2dp), see res/values/attrs_magic_text_view.xml.
 */
public class MagicTextView extends TextView {

    private int strokeColor;
    private float strokeWidth;
    /** Set while onDraw switches the text colour, so that the switch does not redraw. */
    private boolean frozen = false;

    public MagicTextView(Context context) {
        this(context, null);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MagicTextView, defStyleAttr, 0);
        strokeColor = typedArray.getColor(R.styleable.MagicTextView_magicStrokeColor, Color.WHITE);
        strokeWidth = typedArray.getDimension(R.styleable.MagicTextView_magicStrokeWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            frozen = true;
            ColorStateList textColors = getTextColors();
            TextPaint paint = getPaint();
            setTextColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            frozen = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!frozen) {
            super.invalidate();
        }
    }

    @Override
    public void requestLayout() {
        if (!frozen) {
            super.requestLayout();
        }
    }
}
