/*
 * Drives a resend countdown on a send button. Each tick shows the remaining time in the label,
 * sets a fixed colour and blocks clicks. When time runs out, onFinish restores the send label, the
 * primary colour and clickability. Counting begins only once the caller calls start().
 */
package com.mb.picvisionlive.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.utils.ConstantsUtils;
import com.mb.picvisionlive.frame.utils.DateUtils;

/**
 * 发送验证码按钮的倒计时
 */
public class VerifyCodeCountDownTimer extends CountDownTimer {

    private TextView sendButton;
    private Context context;
    TextView hintView;

    /**
     * @param millisInFuture    总时间
     * @param countDownInterval 步伐
     * @param sendButton        按钮控件
     */
    public VerifyCodeCountDownTimer(long millisInFuture, long countDownInterval,
                                    TextView sendButton,TextView hintView, Context context) {
        super(millisInFuture, countDownInterval);
        this.sendButton = sendButton;
        this.hintView = hintView;
        this.context = context;
    }

    @Override
    public void onFinish() {
        sendButton.setClickable(true);
        sendButton.setText("发送验证码");
        sendButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        sendButton.setText("重新获取(" + DateUtils.convert(millisUntilFinished,ConstantsUtils.TimeUnit.SEC) + "s)");
        // The colour is set only when it differs, so later ticks leave it unchanged.
        if (sendButton.getCurrentTextColor() != Color.parseColor("#fdbee9")) {
            sendButton.setTextColor(Color.parseColor("#fdbee9"));
        }
        // Clicks stay blocked until onFinish; calling cancel() skips onFinish and leaves the
        // button unclickable.
        sendButton.setClickable(false);
    }
}
