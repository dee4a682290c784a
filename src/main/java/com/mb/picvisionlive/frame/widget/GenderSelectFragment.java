/*
 * A bottom-sheet dialog offering male, female and cancel. Every tap dismisses the dialog. Male
 * reports "男" and female reports "女" to the listener, and cancel reports nothing. onStart docks
 * the window at the bottom of the screen at full screen width.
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

/**
 * 自定义性别选择底部弹窗,选择完毕通过回调获得选中的性别
 */

public class GenderSelectFragment extends DialogFragment implements View.OnClickListener{
    private View rootView;
    private Window window;
    TextView maleText;
    TextView femaleText;
    TextView cancelText;
    /**
     * onClick calls this without a null check on the male and female paths, so it has to be set
     * before either can be tapped.
     */
    private GenderSelectListener listener;
    public interface GenderSelectListener{
        void onGenderSelected(String gender);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so window sizing is applied later in onStart.
        rootView = inflater.inflate(R.layout.gender_select_bottom,null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    /**
     * Styling runs once the dialog window exists: a transparent background, a bottom-slide
     * animation style, bottom gravity and the full display width.
     */
    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams layoutParams =  window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
    }


    /**
     * Only the three option texts get click handling; all of them route to onClick.
     */
    private void initViews(View view) {
        maleText = (TextView)view.findViewById(R.id.tv_gentleman);
        femaleText = (TextView)view.findViewById(R.id.tv_lady);
        cancelText = (TextView)view.findViewById(R.id.tv_cancel);
        maleText.setOnClickListener(this);
        femaleText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // dismiss() runs first for every click. Cancel matches no case, so no gender is reported.
        dismiss();
        switch (view.getId()){
            case R.id.tv_gentleman:
                listener.onGenderSelected("男");
                break;
            case R.id.tv_lady:
                listener.onGenderSelected("女");
                break;
            default:
                break;
        }
    }
    public void setOnGenderSelectListener(GenderSelectListener listener) {
        this.listener = listener;
    }

}
