/*
 * Adapter changes only set a flag and request a layout. The next onMeasure rebuilds every child
 * from the adapter, measures the row and sums the child widths into contentWidth. onLayout then
 * places the children side by side, shifted left by scrollOffset, which it first clamps to the
 * scrollable range. A drag adds its horizontal distance to scrollOffset and asks for a new layout.
 * A tap is hit-tested against the laid-out children and reported through performItemClick.
 */
package com.mb.picvisionlive.live_im.live.frame.customviews;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out in one row, scrolled by dragging sideways. Every row of the adapter is kept as
 * a child (meant for short lists such as the avatars of the online users); a tap on a row is
 * reported to the OnItemClickListener.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Set by the data observer and cleared by onMeasure, which rebuilds the children only when it
     * is set.
     */
    private boolean dataChanged = false;
    /** How far the row is scrolled to the left, in pixels. */
    private int scrollOffset = 0;
    /**
     * The sum of the measured child widths, without padding. onMeasure computes it, and onLayout
     * uses it to limit scrolling.
     */
    private int contentWidth = 0;
    private final GestureDetector gestureDetector;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontialListView(Context context) {
        this(context, null);
    }

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes dispatchTouchEvent return true for ACTION_DOWN, so
                // this view receives the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Once a drag starts, this keeps an enclosing scroller from taking the gesture
                // over.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is positive when the finger moves left, so dragging left moves the row
                // left. The cast drops the fraction of each step, so a step of 3.7 px scrolls 3.
                scrollOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The child index equals the adapter position, because fillChildren adds one child
                // per position in order. Child bounds and event coordinates are both in this
                // view's coordinates.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter always starts scrolled to the left edge.
        scrollOffset = 0;
        // Called directly even when the adapter is null, so the old children are removed on the
        // next measure.
        dataObserver.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls the row so that the given position starts at the left edge. */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // getLeft already includes the current shift. For example, with 10 px padding, no
            // scroll and rows 80 px wide, position 2 sits at left 170, so the offset becomes 160.
            // onLayout then clamps it.
            scrollOffset += getChildAt(position).getLeft() - getPaddingLeft();
            requestLayout();
        }
    }

    /** Rebuilds the children from the adapter, handing each old row back as convertView. */
    private void fillChildren() {
        int oldCount = getChildCount();
        View[] oldViews = new View[oldCount];
        for (int i = 0; i < oldCount; i++) {
            oldViews[i] = getChildAt(i);
        }
        // The ...InLayout calls detach and attach without requesting another layout, which matters
        // because they run during measure.
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each old row is handed back by index as convertView for the same position.
            View child = adapter.getView(i, i < oldCount ? oldViews[i] : null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // Index -1 appends the row at the end. The last argument keeps the add from triggering
            // a layout request.
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            dataChanged = false;
            fillChildren();
        }
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int maxHeight = 0;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A row with a fixed width gets exactly that width. Any other row is measured
            // unconstrained, so it keeps its natural width instead of being squeezed into the row.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height);
            child.measure(childWidthSpec, childHeightSpec);
            contentWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // resolveSize caps the width at an AT_MOST or EXACTLY limit. The content hidden beyond
        // that width is what scrolling reveals.
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int visibleWidth = right - left - getPaddingLeft() - getPaddingRight();
        // The offset is limited to 0 through contentWidth minus visibleWidth. For example, with
        // content 500 and visible width 300, 250 becomes 200. When the content is narrower than
        // the view, the upper bound is negative and max pins the offset to 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentWidth - visibleWidth));
        int childLeft = getPaddingLeft() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every row is top-aligned at the top padding, whatever its height.
            child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            childLeft += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The rows never get touches themselves: taps and drags are handled here.
        return gestureDetector.onTouchEvent(ev);
    }
}
