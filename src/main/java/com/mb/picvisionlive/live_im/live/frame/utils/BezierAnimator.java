/*
 * Base for views that float up a random two-segment cubic Bézier path. Config gathers path sizes
 * and timing from styled attributes, with resource defaults. buildPath turns a Config plus a count
 * of running animations into a Path whose height grows with that count. Subclasses supply animate
 * and place the view along the path, using randomOffset for a small random tilt.
 */
package com.mb.picvisionlive.live_im.live.frame.utils;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BezierAnimator {

    public static class Config {
        public int startX;
        public int bottomMargin;
        public int bezierXRand;
        public int length;
        public int lengthRand;
        public int bezierFactor;
        public int offsetX;
        public int width;
        public int height;
        public int duration;

        /**
         * Reads attributes by index (0 length, 1 length spread, 2 duration, 3 curve factor, 6
         * start x, 7 bottom margin, 9 x spread); dimensions come back in pixels and are truncated
         * to int. startX and the bottom margin fall back to the passed values, the rest to
         * resources.
         */
        public static Config fromTypedArray(TypedArray typedArray, float startX, float defaultBottomMargin, int offsetX,
                                            int width, int height) {
            BezierAnimator.Config cfg = new BezierAnimator.Config();
            Resources resources = typedArray.getResources();
            cfg.startX = (int) typedArray.getDimension(6, startX);
            cfg.bottomMargin = (int) typedArray.getDimension(7, defaultBottomMargin);
            cfg.bezierXRand = (int) typedArray.getDimension(9,
                    resources.getDimensionPixelOffset(R.dimen.heart_anim_bezier_x_rand));
            cfg.length = (int) typedArray.getDimension(0, resources.getDimensionPixelOffset(R.dimen.heart_anim_length));
            cfg.lengthRand = (int) typedArray.getDimension(1,
                    resources.getDimensionPixelOffset(R.dimen.heart_anim_length_rand));
            cfg.bezierFactor = typedArray.getInteger(3, resources.getInteger(R.integer.heart_anim_bezier_factor));
            cfg.offsetX = offsetX;
            cfg.width = width;
            cfg.height = height;
            cfg.duration = typedArray.getInteger(2, resources.getInteger(R.integer.anim_duration));

            return cfg;
        }
    }

    protected final Config config;
    private final Random random;

    public BezierAnimator(Config config) {
        this.config = config;
        this.random = new Random();
    }

    abstract public void animate(final View view, final ViewGroup container);

    /**
     * Uniform in [-14.3, 14.3); a draw of 0.75 gives 21.45 - 14.3 = 7.15.
     */
    public float randomOffset() {
        return random.nextFloat() * 28.6f - 14.3f;
    }

    /**
     * bezierXRand and lengthRand must be positive, since Random.nextInt rejects a zero bound, and
     * bezierFactor must be nonzero. Example: container 800 high, bottomMargin 50, length 100,
     * fixLength 2, three running, spread draw 20, factor 6 give startY 750, length 200 + 45 = 245,
     * tmpLength 265, bend 44, controlY1 618, controlY2 485.
     */
    public Path buildPath(final AtomicInteger runningCount, View container, int fixLength) {
        final int tmpRandomX1 = random.nextInt(config.bezierXRand);
        final int tmpRandomX2 = random.nextInt(config.bezierXRand);

        int startY = container.getHeight() - config.bottomMargin;
        int length = config.length * fixLength + runningCount.intValue() * 15;
        final int tmpLength = length + random.nextInt(config.lengthRand);
        final int tmpBezierRand = tmpLength / config.bezierFactor;

        final int controlY1 = startY - tmpLength / 2;
        final int controlY2 = startY - tmpLength;

        // Both control x values fall in [offsetX, offsetX + bezierXRand), while the start stays at
        // config.startX.
        final float controlX1 = tmpRandomX1 + config.offsetX;
        final float startX = config.startX;
        final float controlX2 = tmpRandomX2 + config.offsetX;

        // 构建心型曲线
        Path p = new Path();
        p.moveTo(startX, startY);
        p.cubicTo(
                startX, startY - tmpBezierRand,
                controlX1, controlY1 + tmpBezierRand,
                controlX1, controlY1);
        // The second segment begins where the first ends, at (controlX1, controlY1), and rises to
        // (controlX2, controlY2).
        p.moveTo(controlX1, controlY1);
        p.cubicTo(
                controlX1, controlY1 - tmpBezierRand,
                controlX2, controlY2 + tmpBezierRand,
                controlX2, controlY2);
        return p;
    }

}
