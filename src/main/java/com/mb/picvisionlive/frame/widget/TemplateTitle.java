/*
 * Builds a chat-screen title bar entirely in code, with a back button on the left, a centred
 * single-line title and a "more" button on the right that stays hidden until given an image.
 * Pressing back looks for the Activity behind the view's context and finishes it. Callers fill the
 * bar through setTitleText, setMoreImg and setMoreImgAction. The "more" button takes clicks only
 * once setMoreImg has made it visible.
 */
package com.mb.picvisionlive.frame.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;

/**
 * 聊天页标题栏: a back button on the left that closes the hosting activity, the title in the
 * middle and an optional "more" button on the right, hidden until an image is set.
 */
public class TemplateTitle extends RelativeLayout {

    private TextView titleText;
    private ImageView moreImg;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Buttons are 48 dp square with 12 dp padding on each side, which leaves a 24 dp area for
        // the icon (48 - 2 * 12).
        int buttonSize = dp(48);
        int iconPadding = dp(12);

        ImageView backImg = new AppCompatImageView(context);
        backImg.setImageResource(R.drawable.abc_ic_ab_back_material);
        backImg.setColorFilter(Color.parseColor("#333333"));
        backImg.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        backImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context can be a ContextWrapper around the Activity rather than the
                // Activity itself, so it is unwrapped first. If no Activity is found, the click
                // does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(buttonSize, buttonSize);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backImg, backParams);

        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // A margin of one button width on each side keeps a long title clear of both buttons, even
        // while "more" is gone, and keeps the title centred. Text that still does not fit is cut
        // with an ellipsis at the end.
        titleParams.leftMargin = buttonSize;
        titleParams.rightMargin = buttonSize;
        addView(titleText, titleParams);

        moreImg = new AppCompatImageView(context);
        moreImg.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        // It takes no space until setMoreImg shows it, and the margin on the title already leaves
        // room for it.
        moreImg.setVisibility(GONE);
        LayoutParams moreParams = new LayoutParams(buttonSize, buttonSize);
        moreParams.addRule(ALIGN_PARENT_RIGHT);
        moreParams.addRule(CENTER_VERTICAL);
        addView(moreImg, moreParams);

        // Keeps the bar at least as tall as its buttons when the parent gives it a smaller wrap
        // height.
        setMinimumHeight(buttonSize);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    /** Shows the "more" button with this image resource. */
    public void setMoreImg(int resId) {
        moreImg.setImageResource(resId);
        moreImg.setVisibility(VISIBLE);
    }

    public void setMoreImgAction(OnClickListener listener) {
        moreImg.setOnClickListener(listener);
    }

    private static Activity findActivity(Context context) {
        // The loop stops at the first context that is not a ContextWrapper, and null is returned
        // when no Activity was found on the way.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        // The cast truncates, so 48 dp at a density of 1.5 gives 72 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
