/*
 * Binds a text option while voting is open: it shows the running count, percentage and progress
 * bar and lets the user change the selection. Tapping the check box sends on or off for the row's
 * position to the StateListener, using the option and position saved by the latest bind. The count
 * logic matches the result row, with includeSelfVote deciding whether the viewer's own selection
 * adds one.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.OptionListBean;
import com.mb.picvisionlive.business.person.listener.StateListener;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.text.MessageFormat;
import java.util.List;

public class TextVotingViewHolder extends DisposableViewHolder<OptionListBean> {


    private final Context context;
    /**
     * When false, a selected option shows one vote more than its stored count.
     */
    private final boolean includeSelfVote;

    private final CheckBox checkBox;
    private final TextView contentText, ticketCountText, ticketPercentText;
    private final ProgressBar progressBar;

    private int position;

    private OptionListBean option;

    public TextVotingViewHolder(View view, Context context, final StateListener listener, boolean includeSelfVote) {
        super(view);
        this.context = context;
        this.includeSelfVote = includeSelfVote;

        checkBox = view.findViewById(R.id.checkbox);
        contentText = view.findViewById(R.id.tv_content);
        ticketCountText = view.findViewById(R.id.tv_ticket_count);
        ticketPercentText = view.findViewById(R.id.tv_ticket_percent);
        progressBar = view.findViewById(R.id.progressBar);

        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // option is set only in bind, so this relies on bind having run before the first
                // tap.
                if (!option.isSelected()) {//未选-》选中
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
        this.option = datas.get(position);

        if (option.isMultipleChoice()) {
            checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.check_box_style_multiple_selector));
        } else {
            checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.check_box_style_selector));
        }

        float votes = option.getGetVotesCount();

        // Example: 7 stored votes on a selected option with includeSelfVote false shows 8票, and 8
        // feeds the percentage.
        if (!option.isSelected()) {
            ticketCountText.setText(MessageFormat.format("{0}票", (int) votes));
        } else {
            if (!includeSelfVote) {//不包括自己
                votes += 1;
                ticketCountText.setText(MessageFormat.format("{0}票", (int) votes));
            } else {
                ticketCountText.setText(MessageFormat.format("{0}票", (int) votes));
            }
        }

        progressBar.setMax(100);
        // votes is a float, so this divides in floating point without a cast; 8 of 20 gives 40.
        int percent = (int) ((votes / option.getTotalVoteCount()) * 100);
        progressBar.setProgress(percent);
        ticketPercentText.setText(percent + "%");

        // Text and check state are set after the counts. setChecked does not call the click
        // listener, so binding again sends no callback.
        contentText.setText(option.getContent());
        checkBox.setChecked(option.isSelected());
    }
}
