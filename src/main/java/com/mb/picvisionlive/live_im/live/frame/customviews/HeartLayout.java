/*
 * The constructor reads the heart size, a horizontal offset and the remaining path settings from
 * the styled attributes once, and builds the one HeartAnimator that every later heart shares.
 * addHeart makes a plain View whose background is a heart shape filled with a colour picked at
 * random from COLORS. It never adds that view to the layout itself: it passes the view and this
 * layout to the animator's animate.
 */
package com.mb.picvisionlive.live_im.live.frame.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.live_im.live.frame.utils.BezierAnimator;
import com.mb.picvisionlive.live_im.live.frame.utils.HeartAnimator;

import java.util.Random;

/**
 * Lets a heart of a random colour float up from the bottom of this layout on each addHeart. The
 * path and size come from the HeartLayout attributes (res/values/attrs_heart_layout.xml), with
 * defaults from res/values/dimens_heart_layout.xml.
 */
public class HeartLayout extends RelativeLayout {

    private static final int[] COLORS = {
            0xFFFF4081, 0xFFFF5252, 0xFFFFAB40, 0xFFFFD740, 0xFF69F0AE, 0xFF40C4FF, 0xFFE040FB
    };

    private final Random random = new Random();
    private HeartAnimator animator;

    public HeartLayout(Context context) {
        this(context, null);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeartLayout, defStyleAttr, 0);
        // Width and height each fall back to R.dimen.heart_size when the attribute is not set, and
        // offsetX falls back to 0.
        int heartWidth = typedArray.getDimensionPixelOffset(R.styleable.HeartLayout_heart_width,
                resources.getDimensionPixelOffset(R.dimen.heart_size));
        int heartHeight = typedArray.getDimensionPixelOffset(R.styleable.HeartLayout_heart_height,
                resources.getDimensionPixelOffset(R.dimen.heart_size));
        int offsetX = typedArray.getDimensionPixelOffset(R.styleable.HeartLayout_heart_offset_x, 0);
        // Config.fromTypedArray reads the other HeartLayout attributes by index.
        animator = new HeartAnimator(BezierAnimator.Config.fromTypedArray(typedArray,
                resources.getDimension(R.dimen.heart_anim_init_x),
                resources.getDimension(R.dimen.heart_anim_init_y),
                offsetX, heartWidth, heartHeight));
        // Recycled only after Config.fromTypedArray has read from it, because a recycled
        // TypedArray must not be read again.
        typedArray.recycle();
    }

    public void addHeart() {
        View heart = new View(getContext());
        // PathShape scales its 100 x 100 standard size to the drawable's bounds, so the heart
        // fills whatever size the view is given. heartPath's coordinates therefore never change
        // with the heart's pixel size.
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(heartPath(), 100f, 100f));
        // nextInt(COLORS.length) gives an index from 0 to 6, each equally likely.
        drawable.getPaint().setColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setBackground(drawable);
        animator.animate(heart, this);
    }

    /** A heart in a 100 x 100 box. */
    private static Path heartPath() {
        Path path = new Path();
        // The path starts at the bottom tip (50, 95) and runs up the left lobe to the dip at (50,
        // 15). It then traces the mirrored right lobe back down to the tip, so the shape is
        // symmetric about x = 50.
        path.moveTo(50f, 95f);
        path.cubicTo(20f, 70f, 0f, 50f, 0f, 30f);
        path.cubicTo(0f, 12f, 14f, 0f, 28f, 0f);
        path.cubicTo(38f, 0f, 46f, 6f, 50f, 15f);
        path.cubicTo(54f, 6f, 62f, 0f, 72f, 0f);
        path.cubicTo(86f, 0f, 100f, 12f, 100f, 30f);
        path.cubicTo(100f, 50f, 80f, 70f, 50f, 95f);
        path.close();
        return path;
    }
}
