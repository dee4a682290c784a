package com.mb.picvisionlive.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘: shows, hides and toggles it, and watches an activity's root view to tell when it opens
 * or closes.
 */
public class SoftKeyboardWatcher {

    /** 软键盘显示/隐藏的回调 */
    public interface Listener {
        void onStateChanged(boolean open);
    }

    /**
     * Calls the listener each time the keyboard of this activity opens or closes. The keyboard is
     * taken as open when it covers more than a quarter of the root view.
     */
    public static void register(Activity activity, final Listener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean open = false;

            @Override
            public void onGlobalLayout() {
                boolean nowOpen = isKeyboardOpen(root);
                if (nowOpen != open) {
                    open = nowOpen;
                    listener.onStateChanged(nowOpen);
                }
            }
        });
    }

    /** 软键盘是否显示 */
    public static boolean isKeyboardOpen(Activity activity) {
        return isKeyboardOpen(activity.getWindow().getDecorView());
    }

    private static boolean isKeyboardOpen(View root) {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int rootHeight = root.getRootView().getHeight();
        return rootHeight - r.bottom > rootHeight / 4;
    }

    /** 显示软键盘, for the view that has focus */
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void showSoftInput(Context context) {
        showKeyboard(context);
    }

    /**
     * Toggles the keyboard: hides it when it is shown, and leaves it hidden when the context is an
     * activity whose keyboard is already hidden. The callers use
     * it to put the keyboard away after sending or leaving an input.
     */
    public static void showKeyboardSafely(Context context) {
        if (context instanceof Activity && !isKeyboardOpen((Activity) context)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /** 隐藏软键盘, when the context is an activity with a window */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = activity.getWindow().getDecorView();
            }
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context) {
        hideKeyboard(context);
    }
}
