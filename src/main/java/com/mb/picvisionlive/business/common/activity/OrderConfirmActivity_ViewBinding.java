/*
 * Butter Knife binder for OrderConfirmActivity. The constructor looks up each view by id in
 * source, stores it in the activity's package-visible fields, and gives the bottom price and
 * confirm views debounced click listeners that call onViewClicked. unbind clears those fields and
 * listeners, and it can succeed only once.
 */
package com.mb.picvisionlive.business.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.widget.RoundImageView;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null marks the bindings as already cleared.
     */
    private OrderConfirmActivity target;

    /**
     * The two clickable views are held here so unbind can detach their listeners after the
     * activity fields are nulled.
     */
    private View viewBottomPrice;
    private View viewOrderConfirm;

    public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // Divider lines are plain View fields, so no type cast is requested.
        target.dividerLine1 = Utils.findRequiredView(source, R.id.divider_line1, "field 'dividerLine1'");
        target.tvContactWay = Utils.findRequiredViewAsType(source, R.id.tv_contact_way, "field 'tvContactWay'", TextView.class);
        target.etContactWay = Utils.findRequiredViewAsType(source, R.id.et_contact_way, "field 'etContactWay'", EditText.class);
        target.dividerLine2 = Utils.findRequiredView(source, R.id.divider_line2, "field 'dividerLine2'");
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", RoundImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.dividerLine3 = Utils.findRequiredView(source, R.id.divider_line3, "field 'dividerLine3'");
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.ivWeixinIcon = Utils.findRequiredViewAsType(source, R.id.iv_weixin_icon, "field 'ivWeixinIcon'", ImageView.class);
        target.radioButtonWeixin = Utils.findRequiredViewAsType(source, R.id.radio_button_weixin, "field 'radioButtonWeixin'", RadioButton.class);
        target.dividerLine4 = Utils.findRequiredView(source, R.id.divider_line4, "field 'dividerLine4'");
        target.ivZhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_icon, "field 'ivZhifubaoIcon'", ImageView.class);
        target.radioButtonZhifubao = Utils.findRequiredViewAsType(source, R.id.radio_button_zhifubao, "field 'radioButtonZhifubao'", RadioButton.class);
        // The view is found once, cast for the field, and that same instance receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_bottom_price, "field 'tvBottomPrice' and method 'onViewClicked'");
        target.tvBottomPrice = Utils.castView(view, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
        viewBottomPrice = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same pattern for the confirm image, which triggers validation and payment.
        view = Utils.findRequiredView(source, R.id.iv_order_confirm, "field 'ivOrderConfirm' and method 'onViewClicked'");
        target.ivOrderConfirm = Utils.castView(view, R.id.iv_order_confirm, "field 'ivOrderConfirm'", ImageView.class);
        viewOrderConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and the field cleared first, so a second unbind call hits the null
        // check and throws.
        OrderConfirmActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.name = null;
        target.etName = null;
        target.dividerLine1 = null;
        target.tvContactWay = null;
        target.etContactWay = null;
        target.dividerLine2 = null;
        target.tvAddress = null;
        target.etAddress = null;
        target.ivShop = null;
        target.tvTitle = null;
        target.tvDescribe = null;
        target.tvPrice = null;
        target.tvCount = null;
        target.dividerLine3 = null;
        target.tvTotalCount = null;
        target.tvTotalPrice = null;
        target.ivWeixinIcon = null;
        target.radioButtonWeixin = null;
        target.dividerLine4 = null;
        target.ivZhifubaoIcon = null;
        target.radioButtonZhifubao = null;
        target.tvBottomPrice = null;
        target.ivOrderConfirm = null;

        // Detaching the listeners stops these views from keeping the anonymous callbacks that
        // point at the activity.
        viewBottomPrice.setOnClickListener(null);
        viewBottomPrice = null;
        viewOrderConfirm.setOnClickListener(null);
        viewOrderConfirm = null;
    }
}
