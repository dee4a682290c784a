/*
 * A centered dialog showing one to three text options. Tapping an option reports its fixed index,
 * 0, 1 or 2, to an OptionSelectListener, and the tap itself does not close the dialog. showSelect
 * builds the dialog, sets the cancel and animation options, fills the option texts and shows it,
 * recording it in a static field. dismissSelect closes whichever dialog that field holds.
 * onDetachedFromWindow clears the field only while it still refers to the detaching dialog, so a
 * newer dialog's reference survives.
 */
package com.mb.picvisionlive.frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;

/**
 * 通用选择对话框
 */

public class SelectDialog extends Dialog{

    private TextView option1Text;
    private TextView option2Text;
    private TextView option3Text;
    private View divider;
    private OptionSelectListener listener;

    /**
     * The most recently shown dialog, used by dismissSelect.
     */
    private static SelectDialog instance;

    public SelectDialog(Context context, int layout, int style){
        super(context, style);
        initViews(layout);
    }

    //接口回调机制，根据注册的回调来实现，达到相应的回调实现
    public static SelectDialog showSelect(Context context, OptionSelectListener listener, String... options){
        // Defaults: cancelable, the dialog_select layout, the no-animation style and animation 0.
        return showSelect(context,true, R.layout.dialog_select, R.style.ActivityDialogNoAnim, 0, listener, options);
    }


    /**
     * Options are set before show(), so rows are hidden before the dialog is first drawn. An
     * animation of 0 keeps the style's own animation.
     */
    public static SelectDialog showSelect(Context context, boolean isCancel, int layout, int style, int animation, OptionSelectListener listener, String... options){
        instance = new SelectDialog(context, layout, style);
        instance.listener = listener;
        if(animation!=0)
            instance.getWindow().setWindowAnimations(animation);
        instance.setCancelable(isCancel);
        instance.setCanceledOnTouchOutside(isCancel);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setOptions(options);
        instance.show();
        return instance;
    }

    /**
     * Each row reports a fixed index no matter what text it shows. The listener is called
     * unchecked, so it must be set before a row is tapped, as showSelect does.
     */
    private void initViews(int layout) {
        setContentView(layout);
        option1Text = (TextView)findViewById(R.id.tv_content1);
        divider = findViewById(R.id.divider1);
        option2Text = (TextView)findViewById(R.id.tv_content2);
        option3Text = (TextView)findViewById(R.id.tv_content3);
        option1Text.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onOptionSelected(0);
                    }
                }
        );
        option2Text.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onOptionSelected(1);
                    }
                }
        );
        option3Text.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onOptionSelected(2);
                    }
                }
        );
    }

    //设置显示的文字
    public void setOptions(String... options){
        // One option hides the divider and rows 2 and 3. Two options hide only row 3. Three show
        // all rows. Zero or more than three options leave the layout's own texts and visibility
        // unchanged.
        if(options.length == 1){
            divider.setVisibility(View.GONE);
            option2Text.setVisibility(View.GONE);
            option3Text.setVisibility(View.GONE);
            option1Text.setText(options[0]);
        }else if(options.length == 2){
            option3Text.setVisibility(View.GONE);
            option1Text.setText(options[0]);
            option2Text.setText(options[1]);
        }else if(options.length == 3){
            option1Text.setText(options[0]);
            option2Text.setText(options[1]);
            option3Text.setText(options[2]);
        }
    }
    //设置显示的颜色
    public void setOptionColors(int... colors){
        // Each entry is a color resource id resolved through getColor and applied to the row with
        // the same position. Entries past the third are ignored, and rows without an entry keep
        // their color.
        for (int i=0;i< colors.length;i++){
            int color = colors[i];
            if(i == 0){
                option1Text.setTextColor(getContext().getResources().getColor(color));
            }else if(i == 1){
                option2Text.setTextColor(getContext().getResources().getColor(color));
            }else if(i == 2){
                option3Text.setTextColor(getContext().getResources().getColor(color));
            }
        }
    }

    public interface  OptionSelectListener{
        void onOptionSelected(int option);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Dismisses the latest dialog from showSelect and forgets it. It does nothing when none is
     * recorded.
     */
    public static void dismissSelect() {
        if (instance!=null){
            instance.dismiss();
            instance = null;
        }
    }
}
