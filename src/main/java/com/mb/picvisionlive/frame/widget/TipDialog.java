/*
 * Builds and shows a centered confirm dialog with a title, a message and up to two buttons, and
 * remembers the most recently shown one in a static field. The show overloads fill in defaults and
 * all end in showCustom, which creates the dialog, applies the cancel, animation and text
 * settings, then shows it. Each button reports true or false to the ConfirmListener and dismisses
 * the dialog. It then clears the static reference only if that reference still points at this
 * dialog, so a newer dialog's reference survives. Detaching from the window clears the reference
 * the same way, and dismissCurrent dismisses whatever dialog the field holds.
 */
package com.mb.picvisionlive.frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mb.picvisionlive.R;

/**
 * 提醒, 确认点击回调参数为 true 表示确认, false 表示取消.
 * 可以通过 dismissCurrent() 隐藏当前显示的Dialog
 */
public class TipDialog extends Dialog {

    private ConfirmListener callback;
    private TextView titleView;
    private TextView messageView;
    private Button cancelButton;
    private Button okButton;
    private static TipDialog instance; // 指向当前显示的对话框实例

    public TipDialog(Context context, int layout, int style) {
        super(context, style);
        setupViews(layout);
    }

    /**
     * This is the default dialog: cancelable, the dialog_tip layout, and no extra animation (0).
     * The labels 取消/确定 are supplied by showWithOptions.
     */
    public static TipDialog show(Context context, String title, String message, ConfirmListener callback) {
        return showWithOptions(context, title, message, true,
                R.layout.dialog_tip,
                R.style.ActivityDialogNoAnim, 0,
                callback);
    }

    /**
     * Passing null for cancelText or okText hides that button, e.g. for a notice with a single
     * button.
     */
    public static TipDialog showWithButtons(
            Context context, String title, String message, ConfirmListener callback, String cancelText, String okText) {
        return showCustom(context, title, message, true,
                R.layout.dialog_tip,
                R.style.ActivityDialogNoAnim, 0,
                callback, cancelText, okText);
    }

    public static TipDialog showWithOptions(
            Context context, String title, String message, boolean cancelable,
            int layoutId, int styleId, int animationId, ConfirmListener callback) {
        return showCustom(context, title, message, cancelable,
                layoutId, styleId, animationId,
                callback, "取消", "确定");
    }

    public static TipDialog showCustom(
            Context context, String title, String message, boolean cancelable,
            int layoutId, int styleId, int animationId, ConfirmListener callback, String cancelText, String okText) {

        // Overwrites any earlier reference; the earlier dialog is not dismissed here.
        instance = new TipDialog(context, layoutId, styleId);
        instance.callback = callback;
        // Zero means the window keeps the animation from its style.
        if (animationId != 0) {
            instance.getWindow().setWindowAnimations(animationId);
        }
        instance.setCancelable(cancelable);
        // One flag controls both the back key and touches outside the window.
        instance.setCanceledOnTouchOutside(cancelable);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setTitleText(title);
        instance.setMessageText(message);
        instance.setCancelText(cancelText);
        instance.setOkText(okText);
        instance.show();
        return instance;
    }

    private void setupViews(int layoutId) {
        setContentView(layoutId);
        titleView = (TextView) findViewById(R.id.titleTxtView);
        messageView = (TextView) findViewById(R.id.messageTxtView);
        cancelButton = (Button) findViewById(R.id.cancelBtn);
        // The callback runs before dismiss. The identity check keeps a newer dialog's reference in
        // place if showCustom replaced it in the meantime.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm(false);
                }
                dismiss();
                if (instance == TipDialog.this) {
                    instance = null;
                }
            }
        });
        okButton = (Button) findViewById(R.id.okBtn);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm(true);
                }
                dismiss();
                if (instance == TipDialog.this) {
                    instance = null;
                }
            }
        });
    }

    public void setTitleText(String title) {
        // A null or empty title hides the title view. A non-empty title makes it visible again.
        if (title == null || "".equals(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setCancelText(String text) {
        // Only null hides the button; an empty string keeps it with a blank label.
        if (text == null) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(text);
        }
    }

    public void setOkText(String text) {
        if (text == null) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setText(text);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This also covers closes that skip the button handlers, such as the back key or an
        // outside touch, and those closes never reach the callback.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Acts on the static reference, so it may dismiss a dialog other than this one.
     */
    public void dismissCurrent() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public interface ConfirmListener {
        void onConfirm(boolean confirm);
    }
}
