/*
 * Floats a view up a random Bézier path inside a container, then removes it. animate adds the
 * view, builds a path from the shared running count and plays a BezierAnimation that moves, tilts,
 * scales and fades it. The count rises when an animation starts and falls when it ends, so hearts
 * launched while others fly get longer paths.
 */
package com.mb.picvisionlive.live_im.live.frame.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.concurrent.atomic.AtomicInteger;

public class HeartAnimator extends BezierAnimator {

    /**
     * Animations started and not yet ended; buildPath adds 15 px of rise per count.
     */
    private final AtomicInteger runningCount = new AtomicInteger(0);
    /**
     * Main-thread handler used to remove finished views.
     */
    private Handler mainHandler;

    public HeartAnimator(BezierAnimator.Config config) {
        super(config);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void animate(final View view, final ViewGroup container) {
        container.addView(view, new ViewGroup.LayoutParams(config.width, config.height));
        // fixLength 2 doubles config.length, and the tilt is drawn once per heart.
        BezierAnimation anim = new BezierAnimation(buildPath(runningCount, container, 2),
                randomOffset(), container, view);

        anim.setDuration(config.duration);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                runningCount.incrementAndGet();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 从父容器中移除自身
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(view);
                    }
                });
                runningCount.decrementAndGet();
            }

        });

        anim.setInterpolator(new LinearInterpolator());
        view.startAnimation(anim);
    }

    /**
     * Maps value linearly from [inRangeA, inRangeB] to [outRangeA, outRangeB] without clamping;
     * 0.0333 in [0, 0.0667] maps to about 0.65 in [0.2, 1.1].
     */
    private static float interpolate(double value, double inRangeA, double inRangeB, double outRangeA, double outRangeB) {
        return (float) ((value - inRangeA) / (inRangeB - inRangeA) * (outRangeB - outRangeA) + outRangeA);
    }

    /**
     * Animation whose matrix moves the view to a point on the path, while rotation and scale are
     * set on the view itself.
     */
    static class BezierAnimation extends Animation {

        private float pathLength;
        private View target;
        private PathMeasure pathMeasure;
        private float rotation;

        public BezierAnimation(Path path, float rotation, View animationParent, View target) {
            pathMeasure = new PathMeasure(path, false);
            this.pathLength = pathMeasure.getLength();
            this.target = target;
            this.rotation = rotation;

            animationParent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            Matrix matrix = transformation.getMatrix();
            // POSITION_MATRIX_FLAG puts only the translation to that point into the matrix; the
            // tangent is not used.
            pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);

            float rotation = this.rotation * interpolatedTime;
            float scale;
            // Progress is counted as if the run took 3000 ms: up to 200/3000 (0.0667) the scale
            // grows from 0.2 to 1.1, up to 300/3000 (0.1) it shrinks to 1.0, then stays at 1.0.
            float time = interpolatedTime * 3000;
            if (time < 200) {
                scale = interpolate(interpolatedTime, 0d, 0.066666670143604278564453125d, 0.20000000298023223876953125D,
                        1.100000023841857910156250d);
            } else if (time < 300) {
                scale = interpolate(interpolatedTime, 0.066666670143604278564453125D, 0.100000001490116119384765625,
                        1.100000023841857910156250d, 1.0d);
            } else {
                scale = 1.0f;
            }

            // Rotation grows linearly from 0 to the random tilt, and alpha falls from 1 to 0 over
            // the run.
            target.setRotation(rotation);
            target.setScaleX(scale);
            target.setScaleY(scale);
            transformation.setAlpha(1.0f - interpolatedTime);
        }
    }

}
