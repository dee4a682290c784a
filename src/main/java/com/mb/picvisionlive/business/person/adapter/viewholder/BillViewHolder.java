/*
 * Fills a bill row from a BalanceOfPayMentsBean, with the category as title, the bill text as
 * amount and the creation time formatted as date and time.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.BalanceOfPayMentsBean;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.utils.DateUtils;

import java.util.List;

public class BillViewHolder extends DisposableViewHolder<BalanceOfPayMentsBean> {
    private final Context context;
    TextView titleView;
    TextView timeView;
    TextView countView;

    public BillViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        titleView = itemView.findViewById(R.id.tv_title);
        timeView = itemView.findViewById(R.id.tv_time);
        countView = itemView.findViewById(R.id.tv_count);
    }

    @Override
    public void bind(int position, List<BalanceOfPayMentsBean> list) {
        BalanceOfPayMentsBean bill = list.get(position);
        titleView.setText(bill.getCategory());
        countView.setText(bill.getBill());
        // The creation time is scaled from seconds to milliseconds before formatting, so 90
        // becomes 90000; the long literal makes the product a long.
        timeView.setText(DateUtils.formatDateTime(bill.getCreateTime() * 1000L));
    }
}
