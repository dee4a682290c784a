/*
 * Shows one selectable amount in a single text view and reports taps to a listener the caller
 * supplies. The item's selected flag sets both the view's selected state and its text color, and
 * the amount is printed with two decimals after a currency sign.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ItemListBean;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class MoneyViewHolder extends DisposableViewHolder<ItemListBean> {

    private final Context context;
    private final MoneyClickListener clickListener;
    private TextView moneyView;

    public MoneyViewHolder(View itemView, Context context, MoneyClickListener clickListener) {
        super(itemView);
        this.context = context;
        this.clickListener = clickListener;
        moneyView = (TextView) itemView.findViewById(R.id.tv_money);
    }

    /**
     * Reads the item at position, styles the view by its selected flag, formats the amount and
     * attaches a fresh click handler.
     */
    @Override
    public void bind(final int position, List<ItemListBean> data) {
        final ItemListBean item = data.get(position);
        moneyView.setSelected(item.isSelect());
        moneyView.setTextColor(item.isSelect() ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.gray_333333));
        // The pattern always prints two fraction digits and at least one integer digit, so 5
        // becomes "5.00" and 0.5 becomes "0.50", shown as "¥ 5.00".
        DecimalFormat df = new DecimalFormat("0.00");
        String s = df.format(item.getMoney());
        moneyView.setText("¥ " + s);
        // The handler is replaced on every bind, so a recycled view reports its current position
        // and item.
        moneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap does nothing.
                if (clickListener != null) {
                    clickListener.onMoneyClick(position, item);
                }
            }
        });
    }

    /**
     * Receives the tapped position and the bound ItemListBean, passed as Object.
     */
    public interface MoneyClickListener {
        void onMoneyClick(int position, Object data);
    }
}
