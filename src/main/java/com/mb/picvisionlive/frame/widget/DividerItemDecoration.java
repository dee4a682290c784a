/*
 * Draws a divider after each child of a linearly laid-out RecyclerView and reserves room for it.
 * The constructors fix the orientation and read the theme's list divider drawable; the
 * four-argument form also sets a pixel size and a coloured fill paint. getItemOffsets leaves a gap
 * of dividerSize below each item (vertical) or to its right (horizontal). onDraw then paints into
 * that gap, through drawVertical or drawHorizontal, the theme drawable and, when a colour was
 * given, a solid rectangle over it.
 */
package com.mb.picvisionlive.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mb.picvisionlive.R;

/**
 *特殊的RecyclerView 分割线
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute looked up in the first constructor; index 0 of the TypedArray matches its
     * only entry.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;//默认分割线
    private Paint paint;//画笔作为分割线
    /**
     * Serves both as the reserved gap and as the drawn thickness; the theme drawable is stretched
     * to it rather than drawn at its own height.
     */
    private int dividerSize = 2;//默认分割线的大小，这是灰色分割线的高度
    private int orientation;//布局方向

    public DividerItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager constants are accepted; anything else throws before any
        // state is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL)
            throw new IllegalArgumentException("请输入正确的参数！");
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);//获取这个属性的Drawable(android:listDivider)
        a.recycle();//Values将在下次调用obtain时使用，默认的。
    }

    /**
     * @param dividerSize 画笔画出来的分割线高度，单位px
     * @param color       分隔线颜色
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize, int color) {
        // The chained constructor has already loaded the theme drawable, so with a colour both are
        // drawn, the paint rectangle on top of the drawable.
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // 判断是否是空状态
            if (parent.getChildCount() == 1) {
                // View types here are layout ids. When a single child is attached and it uses the
                // empty or failed page layout, it gets no bottom gap, while any other lone item
                // still gets dividerSize.
                int viewType = parent.getAdapter().getItemViewType(0);
                if (viewType == R.layout.default_page_no_content || viewType == R.layout.default_page_failed) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, dividerSize);
                }
            } else {
                outRect.set(0, 0, 0, dividerSize);
            }
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin: bottom 300, margin 10 and size 2
            // give a strip from 310 to 312, spanning the width inside the padding.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same placement turned sideways: the strip begins past the right margin and runs the
            // padded height.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
