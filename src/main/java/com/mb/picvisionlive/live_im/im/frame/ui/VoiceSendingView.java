/*
 * Builds, in code, a rounded translucent box that holds a microphone icon above a one-line hint,
 * and hides it until the caller makes it visible. showRecording starts an endless fade of the
 * microphone alone, and release stops it. Neither method changes the box's visibility, so the
 * caller must show the view before showRecording and hide it after release.
 */
package com.mb.picvisionlive.live_im.im.frame.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The box shown while a voice message is recorded: a microphone that pulses from showRecording
 * until release.
 */
public class VoiceSendingView extends LinearLayout {

    private final ImageView microphone;

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Every size in this view goes through dp, so padding, corner radius and icon size scale
        // with screen density.
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99000000"));
        background.setCornerRadius(dp(8));
        ViewCompat.setBackground(this, background);
        // shown only while recording
        setVisibility(GONE);

        microphone = new ImageView(context);
        microphone.setImageResource(android.R.drawable.ic_btn_speak_now);
        addView(microphone, new LayoutParams(dp(64), dp(64)));

        TextView hint = new TextView(context);
        hint.setText("正在录音，松开发送");
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hint.setGravity(Gravity.CENTER);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void showRecording() {
        // The alpha falls from 1 to 0.3 over 500 ms, and REVERSE plays it back, so one full pulse
        // takes 1 s. INFINITE keeps it going until release. Calling this again replaces the
        // running pulse, because startAnimation sets the icon's single animation.
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(500);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        microphone.startAnimation(pulse);
    }

    public void release() {
        // After clearAnimation the icon is drawn at full alpha again.
        microphone.clearAnimation();
    }

    private int dp(float value) {
        // Converts density-independent pixels to whole pixels, cutting off the fraction. For
        // example, at density 2.75, dp(8) is 22 px and dp(16) is 44 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
