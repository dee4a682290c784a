/*
 * Shows one past search word and, when it is tapped, hands the word to the listener as a history
 * pick.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.listener.OnStarClickListener;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class HistoryViewHolder extends DisposableViewHolder<String>{

    private final Context context;
    private final OnStarClickListener listener;
    private TextView historyNameText;

    public HistoryViewHolder(View itemView, Context context, OnStarClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        historyNameText=(TextView) itemView.findViewById(R.id.tv_history_name);
    }

    @Override
    public void bind(int position, List<String> dataList) {
        final String name=dataList.get(position);
        historyNameText.setText(name);
        historyNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    // The listener gets the shown text with outer whitespace trimmed, so " cat "
                    // arrives as "cat". A null listener makes the tap do nothing.
                    listener.onHistoryWordClick(historyNameText.getText().toString().trim());
                }
            }
        });
    }
}
