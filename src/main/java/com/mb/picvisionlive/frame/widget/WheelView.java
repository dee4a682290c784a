package com.mb.picvisionlive.frame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical wheel of text items with the selected item in the middle row. It is
 * dragged or flung and always comes to rest on an item.
 */
public class WheelView extends View {

    /**
     * onScrolled is called while the wheel moves, each time another item reaches the middle row;
     * onSelected once the wheel comes to rest.
     */
    public interface OnSelectListener {
        void onSelected(int idx, String val);

        void onScrolled(int idx, String val);
    }

    /** Rows shown at once; the middle one is the selected item. */
    private static final int VISIBLE_COUNT = 5;

    private final List<String> data = new ArrayList<>();
    private OnSelectListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final float textSize;
    private final float selectedTextSize;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /** Distance scrolled from the first item, in px; item i is in the middle row at i * itemHeight. */
    private int scrollPos;
    private int selectedIndex;
    private float lastY;
    private boolean settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = dp(40);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(dp(1));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** Replaces the items. The selection is kept, or moved to the last item if the list got shorter. */
    public void setData(List<String> items) {
        data.clear();
        data.addAll(items);
        scroller.forceFinished(true);
        setDefault(Math.min(selectedIndex, Math.max(0, data.size() - 1)));
        requestLayout();
    }

    /** Selects the item at this index without calling the listener. */
    public void setDefault(int index) {
        selectedIndex = index;
        scrollPos = index * itemHeight;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** The selected item's text, or "" when there are no items. */
    public String getSelectedText() {
        if (selectedIndex < 0 || selectedIndex >= data.size()) {
            return "";
        }
        return data.get(selectedIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Wrapped width fits the widest item plus a margin of 16 dp on each side.
        textPaint.setTextSize(selectedTextSize);
        float widest = 0;
        for (String item : data) {
            widest = Math.max(widest, textPaint.measureText(item));
        }
        int width = resolveSize((int) widest + dp(32) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(), centerY + itemHeight / 2f, linePaint);
        int first = Math.max(0, scrollPos / itemHeight - VISIBLE_COUNT / 2 - 1);
        int last = Math.min(data.size() - 1, scrollPos / itemHeight + VISIBLE_COUNT / 2 + 1);
        for (int i = first; i <= last; i++) {
            float itemCenter = centerY + i * itemHeight - scrollPos;
            // Items fade and shrink with their distance from the middle row.
            float distance = Math.min(1f, Math.abs(itemCenter - centerY) / (itemHeight * (VISIBLE_COUNT / 2 + 1f)));
            if (i == selectedIndex) {
                textPaint.setColor(Color.parseColor("#333333"));
                textPaint.setTextSize(selectedTextSize);
            } else {
                textPaint.setColor(Color.parseColor("#999999"));
                textPaint.setTextSize(textSize);
            }
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(data.get(i), centerX, baseline, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                moveTo(scrollPos - (int) (y - lastY));
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, scrollPos, 0, -velocity, 0, 0, 0, maxScroll());
                    settling = true;
                    invalidate();
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            invalidate();
        } else if (settling) {
            snap();
        }
    }

    private int maxScroll() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private void moveTo(int pos) {
        scrollPos = Math.max(0, Math.min(maxScroll(), pos));
        int index = Math.round(scrollPos / (float) itemHeight);
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onScrolled(selectedIndex, getSelectedText());
            }
        }
        invalidate();
    }

    /** Scrolls to rest on the item in the middle row; onSelected is called once it is there. */
    private void snap() {
        int target = selectedIndex * itemHeight;
        if (scrollPos != target) {
            scroller.startScroll(0, scrollPos, 0, target - scrollPos, 200);
            settling = true;
            invalidate();
        } else {
            settling = false;
            if (listener != null) {
                listener.onSelected(selectedIndex, getSelectedText());
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
