/*
 * Shows a bottom sheet dialog with a gallery row and a cancel row, laid out and wired the same way
 * as the region picker. The layout is inflated in onCreateView, click handlers are bound in
 * onViewCreated, and onStart pins the window to the bottom of the screen at full width. Both rows
 * route to onClick, which only dismisses the dialog and passes nothing back to the caller.
 */
package com.mb.picvisionlive.frame.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mb.picvisionlive.R;

public class ClearNotificationFragment extends DialogFragment implements View.OnClickListener {
    private View contentView;
    private Window dialogWindow;
    TextView tvSelectFromGallery;
    TextView tvCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = inflater.inflate(R.layout.clear_notification, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart(), so the dialog and its window already exist when the
        // attributes are changed.
        dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }

    private void bindViews(View v) {
        tvSelectFromGallery = (TextView) v.findViewById(R.id.tv_select_from_gallery);
        tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvSelectFromGallery.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();//取消Dialog展示
        switch (v.getId()) {
            // Every id falls to default, so both rows end here after the dismiss above.
            default:
                return;
        }
    }
}
