/*
 * Shows a bottom sheet dialog with two region rows and a cancel row, and reports the chosen region
 * through RegionSelectListener. onCreateView inflates the layout, onViewCreated wires all three
 * rows to this fragment's onClick, and onStart pins the dialog window to the bottom of the screen
 * at full width. Every click dismisses the dialog. Only the two region rows then call the
 * listener, so setListener must be called before the user taps one.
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

public class AreaSelectFragment extends DialogFragment implements View.OnClickListener {
    private View contentView;
    private Window dialogWindow;
    private RegionSelectListener listener;
    TextView tvChina;
    TextView tvChinaOther;
    TextView tvCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is requested before the dialog receives its content view, which is set only after
        // onCreateView returns, so the title bar can still be dropped.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = inflater.inflate(R.layout.area_select, null);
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
        dialogWindow = getDialog().getWindow();
        // A transparent background lets the layout's own shape show in place of the default dialog
        // background.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Uses the raw pixel width of the whole display, e.g. 1080 on a screen 1080 pixels wide,
        // so the sheet spans edge to edge.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }

    private void bindViews(View v) {
        tvChina = (TextView) v.findViewById(R.id.tv_china);
        tvChinaOther = (TextView) v.findViewById(R.id.tv_china_other);
        tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvChina.setOnClickListener(this);
        tvChinaOther.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void setListener(RegionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The id of v can still be read after dismissing. tvCancel matches no case, so tapping it
        // only dismisses the dialog.
        dismiss();//取消Dialog展示
        switch (v.getId()) {
            case R.id.tv_china:
                listener.onRegionSelected("中国大陆地区");
                break;
            case R.id.tv_china_other:
                listener.onRegionSelected("港/澳/台及海外");
                break;
        }
    }

    public interface RegionSelectListener {
        void onRegionSelected(String selection);
    }
}
