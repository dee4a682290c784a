/*
 * Shows one exchange option as an amount of one currency and its price in another. Tapping the
 * price reaches the listener only when the bean marks the exchange as allowed; otherwise the tap
 * shows a toast.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ExchangeBean;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class ExchangeViewHolder extends DisposableViewHolder<ExchangeBean> {

    private final Context context;
    private final OnExchangeClickListener listener;
    TextView sauceText;
    TextView goldText;


    public ExchangeViewHolder(View itemView, Context context, OnExchangeClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        sauceText = (TextView) itemView.findViewById(R.id.tv_jiang);
        goldText = (TextView) itemView.findViewById(R.id.tv_sela);
    }

    @Override
    public void bind(final int position, List<ExchangeBean> dataList) {
        // There is no null or bounds check, so the list must hold an entry at this position.
        final ExchangeBean exchangeBean = dataList.get(position);
        sauceText.setText(exchangeBean.getSauce() + " 酱");
        goldText.setText(exchangeBean.getGold() + "色拉");
        goldText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read from the bean captured at bind time. When it is false the
                // listener is never called and only the toast appears.
                if (exchangeBean.isIsExchange()) {
                    if (listener != null) {
                        listener.onExchangeClick(position, exchangeBean);
                    }
                } else {
                    ToastUtils.showToast("色拉币不够");
                }
            }
        });
    }


    public interface OnExchangeClickListener {
        void onExchangeClick(int position, ExchangeBean exchangeBean);
    }
}
