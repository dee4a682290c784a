/*
 * Binds an image vote option that can still be chosen: a check box, the option text and a
 * thumbnail. bind stores the row position and option in fields. The click handlers, set up once in
 * the constructor, read those fields later, so taps always act on the most recently bound row. The
 * check box reports on or off to a StateListener, and the image opens a full-size view.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.OptionListBean;
import com.mb.picvisionlive.business.common.activity.ShowBigImageActivity;
import com.mb.picvisionlive.business.person.listener.StateListener;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import java.util.List;

public class ImageOptionViewHolder extends DisposableViewHolder<OptionListBean> {

    private final Context context;
    private final CheckBox checkBox;
    private final TextView contentText;
    private final ImageView image;

    private boolean imageShown = false;

    private int position;

    private OptionListBean option;

    public ImageOptionViewHolder(View view, Context context, final StateListener listener) {
        super(view);
        this.context = context;
        image = view.findViewById(R.id.iv_image);
        checkBox = view.findViewById(R.id.checkbox);
        contentText = view.findViewById(R.id.tv_content);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The direction comes from the option's selected flag in the data, not from the
                // check box's toggled state: unselected asks to turn on, selected asks to turn
                // off.
                if (!option.isSelected()) {
                    listener.onStateOn(position);

                } else {
                    listener.onStateOff(position);
                }
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the first bind has no option to show and is ignored.
                if (option != null)
                    ShowBigImageActivity.start3(ImageOptionViewHolder.this.context, option.getImage());
            }
        });
    }

    @Override
    public void bind(int position, List<OptionListBean> datas) {

        this.position = position;
        option = datas.get(position);

        // Multiple-choice options get a different button drawable from single-choice ones. It is
        // set again on each bind because holders are reused.
        if (option.isMultipleChoice()) {
            checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.check_box_style_multiple_selector));
        } else {
            checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.check_box_style_selector));
        }
        contentText.setText(option.getContent());
        checkBox.setChecked(option.isSelected());
        ImageLoader.loadImage(context, option.getImage(), image);
    }
}
