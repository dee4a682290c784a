/*
 * Renders one billboard period as a text label and reports taps through BillboardClickListener.
 * The type given at construction picks the wording: 1 formats the index as a week and 2 as a
 * month, both followed by the MM.dd start and end dates in parentheses. Any other type leaves the
 * label empty.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.BillboardTimeBean;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class BillboardViewHolder2 extends DisposableViewHolder<BillboardTimeBean> {
    private final Context context;
    private BillboardClickListener listener;
    TextView billboardView;
    private final int type;


    public BillboardViewHolder2(View itemView, Context context, BillboardClickListener listener, int type) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        this.type = type;
        billboardView = itemView.findViewById(R.id.tv_billboard);
    }

    @Override
    public void bind(final int position, List<BillboardTimeBean> dataList) {
        final BillboardTimeBean time = dataList.get(position);
        // For example, with type 1 and index 12, the label reads year + "年第12周(" + start + "-" +
        // end + ")".
        String start = DateUtils.format(time.getStartTime(), new SimpleDateFormat("MM.dd", Locale.getDefault()));
        String end = DateUtils.format(time.getEndTime(), new SimpleDateFormat("MM.dd", Locale.getDefault()));
        String timeStr = "";
        if (type == 1) {
            timeStr = time.getYear() + "年第" + time.getIndex() + "周(" + start + "-" + end + ")";
        } else if (type == 2) {
            timeStr = time.getYear() + "年第" + time.getIndex() + "月(" + start + "-" + end + ")";
        }
        billboardView.setText(timeStr);
        billboardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(position, time);
                }
            }
        });
    }

    /**
     * Receives the adapter position and the bound BillboardTimeBean, passed as an Object.
     */
    public interface BillboardClickListener {
        void onItemClick(int position, Object object);
    }
}
