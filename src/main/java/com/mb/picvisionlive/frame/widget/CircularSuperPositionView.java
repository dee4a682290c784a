/*
 * Builds a horizontal row of round avatar views from a list of picture urls. Sizes are fixed in dp
 * in the constructor, and each setDatas call rebuilds the whole row.
 */
package com.mb.picvisionlive.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.mb.picvisionlive.frame.image.ImageLoader;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 叠加的圆形头像: a row of round avatars, each one overlapping the one before it by a third,
 * later avatars drawn on top.
 */
public class CircularSuperPositionView extends LinearLayout {

    private final int avatarSize;
    private final int overlap;
    private final int borderWidth;

    public CircularSuperPositionView(Context context) {
        this(context, null);
    }

    public CircularSuperPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        avatarSize = dp(24);
        // A third of the avatar size, e.g. 72 px avatars at density 3 overlap by 24 px.
        overlap = avatarSize / 3;
        borderWidth = dp(1);
    }

    /** Shows one avatar per picture url, replacing those shown before. */
    public void setDatas(List<String> urls) {
        // Clearing first makes a repeated call replace the row instead of appending to it.
        removeAllViews();
        // The list must not be null; an empty list leaves the row empty.
        for (int i = 0; i < urls.size(); i++) {
            CircleImageView avatar = new CircleImageView(getContext());
            avatar.setBorderColor(Color.WHITE);
            avatar.setBorderWidth(borderWidth);
            LayoutParams params = new LayoutParams(avatarSize, avatarSize);
            if (i > 0) {
                // The negative margin pulls each avatar after the first back over the one before
                // it, and later children are drawn last, so they sit on top.
                params.leftMargin = -overlap;
            }
            addView(avatar, params);
            ImageLoader.loadAvatar(getContext(), urls.get(i), avatar);
        }
    }

    private int dp(float value) {
        // The cast drops the fraction, e.g. 1 dp at density 1.5 gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
