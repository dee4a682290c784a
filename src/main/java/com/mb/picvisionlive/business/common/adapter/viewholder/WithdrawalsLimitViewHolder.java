/*
 * Shows one row of a withdrawal-limit table: bind writes the bean's level and quota into two text
 * views.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.WithdrawalsLimitBean;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class WithdrawalsLimitViewHolder extends DisposableViewHolder<WithdrawalsLimitBean> {
    private final Context context;
    private TextView levelText;
    private TextView quotaText;

    public WithdrawalsLimitViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        levelText = itemView.findViewById(R.id.tv_level);
        quotaText = itemView.findViewById(R.id.tv_introduce);
    }

    @Override
    public void bind(int position, List<WithdrawalsLimitBean> items) {
        // There is no null or range check, so the adapter must pass a non-null list and a valid
        // position.
        WithdrawalsLimitBean bean = items.get(position);
        levelText.setText(bean.getLevel());
        quotaText.setText(bean.getQuota());

    }
}
