/* Stand-in for the SpringView library (not served): a small working replacement of what this app calls. */
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one content view between a header (pulled down to refresh) and a footer (pulled up to
 * load more). The header sits above the top edge and the footer below the bottom edge; dragging
 * scrolls the container so they come into sight. Released past the header's (footer's) height,
 * it stays open and calls the listener until {@link #onFinishFreshAndLoad()}.
 */
public class SpringView extends ViewGroup {

    private static final int ANIM_DURATION = 300;

    private View contentView;
    private DragHander header;
    private DragHander footer;
    private View headerView;
    private View footerView;
    private boolean enableHeader = true;
    private boolean enableFooter = true;
    private OnFreshListener listener;

    private final int touchSlop;
    private float lastY;
    private boolean dragging;
    /** True while the current drag or open state belongs to the header, false for the footer. */
    private boolean pullingHeader;
    private boolean overLimit;
    /** True from a release past the limit (or callFresh) until onFinishFreshAndLoad. */
    private boolean busy;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public void setHeader(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = inflateHandler(header);
        setEnableHeader(enableHeader);
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = inflateHandler(footer);
        setEnableFooter(enableFooter);
    }

    private View inflateHandler(DragHander handler) {
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        View view = handler.getView(LayoutInflater.from(getContext()), this);
        if (view == this) {
            // Inflated with attachToRoot: the handler's view is the child just added.
            view = getChildAt(getChildCount() - 1);
        } else {
            addView(view);
        }
        return view;
    }

    public void setEnableHeader(boolean enableHeader) {
        this.enableHeader = enableHeader;
        if (headerView != null) {
            headerView.setVisibility(enableHeader ? VISIBLE : INVISIBLE);
        }
    }

    public void setEnableFooter(boolean enableFooter) {
        this.enableFooter = enableFooter;
        if (footerView != null) {
            footerView.setVisibility(enableFooter ? VISIBLE : INVISIBLE);
        }
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** Opens the header and starts a refresh, as if the user had pulled it down. */
    public void callFresh() {
        if (busy || header == null || !enableHeader) {
            return;
        }
        pullingHeader = true;
        busy = true;
        header.onPreDrag(headerView);
        header.onStartAnim();
        animateTo(-headerView.getMeasuredHeight());
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Ends a refresh or a load: the open header or footer springs back. */
    public void onFinishFreshAndLoad() {
        if (busy) {
            busy = false;
            DragHander handler = pullingHeader ? header : footer;
            if (handler != null) {
                handler.onFinishAnim();
            }
        }
        animateTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = contentView != null ? contentView.getMeasuredWidth() : 0;
        int height = contentView != null ? contentView.getMeasuredHeight() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (contentView != null) {
            contentView.layout(0, 0, width, height);
        }
        if (headerView != null) {
            headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        }
        if (footerView != null) {
            footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                tryStartDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    tryStartDrag(ev.getY());
                } else {
                    moveBy(ev.getY() - lastY);
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void tryStartDrag(float y) {
        float dy = y - lastY;
        if (dragging || busy || contentView == null || Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && header != null && enableHeader && !contentView.canScrollVertically(-1)) {
            pullingHeader = true;
        } else if (dy < 0 && footer != null && enableFooter && !contentView.canScrollVertically(1)) {
            pullingHeader = false;
        } else {
            return;
        }
        dragging = true;
        overLimit = false;
        lastY = y;
        if (animator != null) {
            animator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        (pullingHeader ? header : footer).onPreDrag(pullingHeader ? headerView : footerView);
    }

    private void moveBy(float dy) {
        View view = pullingHeader ? headerView : footerView;
        DragHander handler = pullingHeader ? header : footer;
        int limit = view.getMeasuredHeight();
        int max = Math.max(limit * 2, getHeight() / 3);
        // Half of the finger's move, so the pull feels resistant.
        int offset = Math.abs(getScrollY()) + (int) (pullingHeader ? dy / 2 : -dy / 2);
        offset = Math.max(0, Math.min(max, offset));
        scrollTo(0, pullingHeader ? -offset : offset);
        handler.onDropAnim(view, offset);
        boolean over = offset >= limit;
        if (over != overLimit) {
            overLimit = over;
            handler.onLimitDes(view, !over);
        }
    }

    private void release() {
        View view = pullingHeader ? headerView : footerView;
        DragHander handler = pullingHeader ? header : footer;
        int limit = view.getMeasuredHeight();
        if (limit > 0 && Math.abs(getScrollY()) >= limit) {
            busy = true;
            animateTo(pullingHeader ? -limit : limit);
            handler.onStartAnim();
            if (listener != null) {
                if (pullingHeader) {
                    listener.onRefresh();
                } else {
                    listener.onLoadmore();
                }
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(int scrollY) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollY(), scrollY);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Called when the user pulls far enough and lets go. */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** What a header or footer supplies: its view and the callbacks of a drag. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        void onPreDrag(View rootView);

        void onDropAnim(View rootView, int dy);

        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }
}
