/*
 * A bottom-sheet dialog for a group with a quit-group action and a cancel action. Both taps
 * dismiss the dialog, and only quit calls QuitGroupListener.onQuitGroup, which happens only if a
 * listener is set. onStart places the window at the bottom of the screen at full screen width.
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
import com.mb.picvisionlive.business.im_live.listener.QuitGroupListener;

/**
 * 群信息底部弹窗,目前只有一个退出群的选项
 */

public class GroupInfoBottomFragment extends DialogFragment implements View.OnClickListener{
    private View rootView;
    private Window window;
    TextView tipsText;
    TextView quitGroupText;
    TextView cancelText;
    /**
     * May be null; the quit branch checks before calling.
     */
    private QuitGroupListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent; the width and gravity come from onStart.
        rootView = inflater.inflate(R.layout.group_info_bottom2,null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    /**
     * Runs after the dialog has its window: it clears the background, applies the bottom-slide
     * animation style and stretches the window across the screen at the bottom.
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
     * Only the quit and cancel texts get click handling.
     */
    private void initViews(View view) {
        tipsText = (TextView)view.findViewById(R.id.tv_tips);
        quitGroupText = (TextView)view.findViewById(R.id.tv_quit_group);
        cancelText = (TextView)view.findViewById(R.id.tv_cancel);
        quitGroupText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // dismiss() runs first for every click. Only tv_quit_group reaches the listener; cancel falls to
        // default.
        dismiss();
        switch (view.getId()){
            case R.id.tv_quit_group:
                if (listener != null){
                    listener.onQuitGroup();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Set before quit is tapped, otherwise quitting only closes the dialog.
     */
    public void setOnQuitGroupListener(QuitGroupListener listener) {
        this.listener = listener;
    }

}
