/*
 * Binds a text vote option that can still be chosen: a check box and its text. bind stores the row
 * position and option. The click handler built in the constructor reads them later to send on or
 * off for that position to the StateListener.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.OptionListBean;
import com.mb.picvisionlive.business.person.listener.StateListener;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class TextOptionViewHolder extends DisposableViewHolder<OptionListBean> {

    private final Context context;
    private final CheckBox checkBox;
    private final TextView contentText;

    private int position;

    private OptionListBean option;

    public TextOptionViewHolder(View view, Context context, final StateListener listener) {
        super(view);
        this.context = context;
        checkBox = view.findViewById(R.id.checkbox);
        contentText = view.findViewById(R.id.tv_content);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before any bind, or on a null item, is ignored.
                if (option == null) {
                    return;
                }
                // The direction comes from the option's selected flag in the data, not from the
                // check box's toggled state.
                if (!option.isSelected()) {
                    listener.onStateOn(position);

                } else {
                    listener.onStateOff(position);
                }
            }
        });
    }

    @Override
    public void bind(int position, List<OptionListBean> datas) {
        this.position = position;
        option = datas.get(position);
        // A null item leaves whatever the reused view last showed.
        if (option != null) {
            if (option.isMultipleChoice()) {
                checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.check_box_style_multiple_selector));
            } else {
                checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.check_box_style_selector));
            }
            contentText.setText(option.getContent());
            checkBox.setChecked(option.isSelected());
        }

    }
}
