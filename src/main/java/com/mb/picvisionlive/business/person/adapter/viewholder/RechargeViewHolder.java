/*
 * Shows one recharge package as a tappable price, the amount of in-app currency the package yields
 * and an optional promotion label. bind chooses the label from the package category. Taps on the
 * price go to an OnRechargeClickListener together with the row position and the package.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ReChargeBean;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class RechargeViewHolder extends DisposableViewHolder<ReChargeBean> {
    private final Context context;
    TextView rewardView;
    TextView extraInfoView;
    TextView chargeMoneyView;
    private final OnRechargeClickListener listener;

    public RechargeViewHolder(View itemView, Context context, OnRechargeClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        rewardView = itemView.findViewById(R.id.tv_jiang);
        extraInfoView = itemView.findViewById(R.id.tv_extra_info);
        chargeMoneyView = itemView.findViewById(R.id.tv_charge_money);
    }

    @Override
    public void bind(final int position, List<ReChargeBean> list) {
        final ReChargeBean recharge = list.get(position);
        // A null entry leaves the row unbound.
        if (recharge != null) {
            // Only these two categories set the label. The first-recharge category shows a fixed
            // gift label, and the normal one shows the bonus amount when it is above zero.
            if ("first_recharge".equals(recharge.getCategory())) {
                extraInfoView.setText("新人礼包");
                extraInfoView.setVisibility(View.VISIBLE);
            } else if("normal_recharge".equals(recharge.getCategory())) {
                // A bonus of 50 shows a label with 50 between a fixed prefix and the currency
                // unit; a bonus of zero or less hides the label with INVISIBLE, which keeps its
                // space.
                if (recharge.getDonateSauce() > 0) {
                    extraInfoView.setText("赠送" + recharge.getDonateSauce() + "酱");
                    extraInfoView.setVisibility(View.VISIBLE);
                } else {
                    extraInfoView.setVisibility(View.INVISIBLE);
                }
            }
            // The obtained amount is followed by two spaces and the unit; the price gets a yuan
            // sign prefix.
            rewardView.setText(recharge.getObtainSauce() + "  酱");
            chargeMoneyView.setText("¥ " + recharge.getRechargeRmb());
            chargeMoneyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRecharge(position, recharge);
                    }
                }
            });
        }

    }

    /**
     * Callback for a tap on the price; it receives the position captured at bind time and the
     * package bean.
     */
    public interface OnRechargeClickListener {
        void onRecharge(int position, ReChargeBean bean);
    }
}
