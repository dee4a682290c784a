/*
 * Builds the dialog's view in code rather than from a layout: a vertical panel with a spinner over
 * a text line, placed in a plain Dialog. Its window is made transparent and undimmed so only the
 * panel shows. The dialog is returned unshown; the caller shows and dismisses it.
 */
package com.mb.picvisionlive.frame.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框: a spinner on a dark rounded panel, with the message under it when one is given.
 * Not cancelable by a touch outside; the back key dismisses it.
 */
public class LoadingDialogFactory {

    public static Dialog createLoadingDialog(Context context, String message) {
        // 20 dp of padding, for example 40 px at density 2.
        int padding = DensityUtils.dp2px(context, 20);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: alpha B3 over black, so the panel is partly see-through.
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(DensityUtils.dp2px(context, 8));
        ViewCompat.setBackground(panel, background);

        ProgressBar progressBar = new ProgressBar(context);
        panel.addView(progressBar);

        TextView messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        messageView.setPadding(0, DensityUtils.dp2px(context, 10), 0, 0);
        if (TextUtils.isEmpty(message)) {
            // GONE takes no space, so with no message the spinner alone is centred.
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        panel.addView(messageView);

        Dialog dialog = new Dialog(context);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 keeps the screen behind the dialog from darkening.
        window.setDimAmount(0f);
        return dialog;
    }
}
