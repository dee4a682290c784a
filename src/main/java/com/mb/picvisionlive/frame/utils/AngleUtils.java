/*
 * Computes the angle of a point around an origin and its quadrant, and gives the angle change
 * between two points only when both lie in the same quadrant. Angles come from atan, then are
 * shifted into the range from 0 up to 2π.
 */
package com.mb.picvisionlive.frame.utils;

import android.graphics.PointF;

public class AngleUtils {

    public static double angleDelta(PointF p1, PointF p2, PointF start) {
        int q1 = quadrant(p1, start);
        int q2 = quadrant(p2, start);
        double a1 = angle(p1, start);
        double a2 = angle(p2, start);
        // Example: start (1,2), p1 (2,1) gives quadrant 1 and atan(1) = π/4. A point sharing an x
        // or y with start gets quadrant -1.
        return q1 == q2 ? a1 - a2 : 0;
    }

    public static double angle(PointF p1, PointF p2) {
        return normalizeAngle(Math.atan((p2.y - p1.y) / (p1.x - p2.x)));
    }

    public static int quadrant(PointF p1, PointF p2) {
        int i = -1;
        if (p1.x > p2.x && p1.y > p2.y) {
            i = 4;
        } else if (p1.x > p2.x && p1.y < p2.y) {
            i = 1;
        } else if (p1.x < p2.x && p1.y > p2.y) {
            i = 3;
        } else if (p1.x < p2.x && p1.y < p2.y) {
            i = 2;
        }
        return i;
    }

    public static double normalizeAngle(double a) {
        while (a < 0.0D) {
            a += Math.PI * 2;
        }
        return a % (Math.PI * 2);
    }
}
