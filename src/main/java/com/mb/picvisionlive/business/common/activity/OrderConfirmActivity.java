/*
 * Shows an order confirmation screen for one chosen item of a support detail, collects name,
 * contact and address, and starts a payment. start packs the bean, item index and count into an
 * intent; initViews reads them back and builds a PayPresenter whose callback opens one of two
 * PayActivity classes and then closes this screen. setupWindow keeps the two payment radio buttons
 * exclusive, onAfterCreate picks the item and fills the price and count lines, and onViewClicked
 * checks the three inputs before asking the presenter to pay. The tag string passed to the
 * presenter is the same one its callback branches on.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ItemListBean;
import com.mb.picvisionlive.business.biz.bean.SupportDetailBean;
import com.mb.picvisionlive.business.biz.bean.WeixinPayBean;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.presenter.PayPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.widget.RoundImageView;
import com.mb.picvisionlive.pay.weixin.PayActivity;

public class OrderConfirmActivity extends BaseHeaderActivity {


    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.divider_line1)
    View dividerLine1;
    @BindView(R.id.tv_contact_way)
    TextView tvContactWay;
    @BindView(R.id.et_contact_way)
    EditText etContactWay;
    @BindView(R.id.divider_line2)
    View dividerLine2;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_shop)
    RoundImageView ivShop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.divider_line3)
    View dividerLine3;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_weixin_icon)
    ImageView ivWeixinIcon;
    @BindView(R.id.radio_button_weixin)
    RadioButton radioButtonWeixin;
    @BindView(R.id.divider_line4)
    View dividerLine4;
    @BindView(R.id.iv_zhifubao_icon)
    ImageView ivZhifubaoIcon;
    @BindView(R.id.radio_button_zhifubao)
    RadioButton radioButtonZhifubao;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.iv_order_confirm)
    ImageView ivOrderConfirm;

    /**
     * supportDetail, selectedPosition and count come from the launching intent in initViews; item
     * is derived from them in onAfterCreate and read again when paying.
     */
    private SupportDetailBean supportDetail;
    private int selectedPosition;
    private int count;
    private ItemListBean item;
    private PayPresenter payPresenter;

    /**
     * The cast picks the putExtra(String, Parcelable) overload; the three keys must match the ones
     * read in initViews.
     */
    public static void start(Context context, SupportDetailBean supportDetail, int selectedPosition, int count) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("support_detail_bean", (Parcelable) supportDetail);
        intent.putExtra("position_select", selectedPosition);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        supportDetail = getIntent().getParcelableExtra("support_detail_bean");
        // Both int extras fall back to -1 when absent, and the check below treats -1 as missing
        // data.
        selectedPosition = getIntent().getIntExtra("position_select", -1);
        count = getIntent().getIntExtra("count", -1);
        // Fails for a null bean, a null or empty item list, a missing index, an index past the end
        // (three items with position 3), or a missing count.
        if (supportDetail == null || supportDetail.getItemList() == null ||
                supportDetail.getItemList().size() <= 0 || selectedPosition == -1 ||
                supportDetail.getItemList().size() <= selectedPosition || count == -1) {
            ToastUtils.showToast("数据不存在");
            finish();
        }
        // The presenter is created only once. Its callback branches on the same tag strings passed
        // to payWeixinSupport and payAlipaySupport below.
        if (payPresenter == null) {
            payPresenter = new PayPresenter(new NoOpResultView() {
                @Override
                public void onResult(String what, Object data) {
                    super.onResult(what, data);
                    // The Weixin result arrives as a WeixinPayBean and is forwarded under "info";
                    // finish removes this screen so Back from the payment screen does not return
                    // to the form.
                    if ("supportPayWeixin".equals(what)) {
                        WeixinPayBean weixinPayBean = (WeixinPayBean) data;
                        Intent intent = new Intent(OrderConfirmActivity.this, PayActivity.class);
                        intent.putExtra("info", weixinPayBean);
                        startActivity(intent);
                        finish();
                    } else if ("supportPayAli".equals(what)) {
                        String sign = (String) data;
                        Intent intent = new Intent(OrderConfirmActivity.this, com.mb.picvisionlive.pay.ali.PayActivity.class);
                        intent.putExtra("alipay_sdk", sign);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // Each listener unchecks the other button only when its own becomes checked; the resulting
        // isChecked false callback does nothing, so the two listeners do not loop.
        radioButtonWeixin.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioButtonZhifubao.setChecked(false);
                }
            }
        });
        radioButtonZhifubao.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioButtonWeixin.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle2("订单确认");
        // This indexing relies on initViews having checked selectedPosition against the item list
        // size.
        item = supportDetail.getItemList().get(selectedPosition);
        ImageLoader.loadImage(this, supportDetail.getCoverImage(), ivShop);
        tvTitle.setText(supportDetail.getTitle());
        tvDescribe.setText(item == null?"无数据":item.getExplain());
        tvPrice.setText("￥"+item.getMoney());
        tvCount.setText("×"+count);
        tvTotalCount.setText("合计："+"共"+count+"件商品");
        // The total is unit money times count; with money 20 and count 3 both total lines show the
        // product 60.
        tvTotalPrice.setText("￥"+item.getMoney()*count);
        tvBottomPrice.setText("￥"+item.getMoney()*count);
    }

    /**
     * Both views route here, but only iv_order_confirm has a case, so a click on the bottom price
     * does nothing.
     */
    @OnClick({R.id.tv_bottom_price, R.id.iv_order_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_order_confirm:
                String name = etName.getText().toString().trim();
                String contact = etContactWay.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                // validateInput returns true on a missing field, so payment runs only when all
                // three trimmed fields are non-empty.
                if (!validateInput(name, contact, address)) {
                    // Any state other than Weixin checked, including neither button checked, takes
                    // the Alipay branch.
                    if (radioButtonWeixin.isChecked()) {//微信支付
                        // Id, money and count are turned into strings by concatenation; the tag
                        // must equal the one matched in the presenter callback.
                        payPresenter.payWeixinSupport("supportPayWeixin", supportDetail.getId() + "", item.getMoney() + "", count + "" , name, contact, address);
                    } else {//支付宝支付
                        payPresenter.payAlipaySupport("supportPayAli", supportDetail.getId() + "", item.getMoney() + "", count + "" , name, contact, address);
                    }
                }
                break;
        }
    }

    // Shows a hint and returns true when a required field is empty
    boolean validateInput(String name, String contact, String address) {
        // Fields are checked in the order name, contact, address, and only the first empty one is
        // reported.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请填写姓名");
            return true;
        }
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showToast("请填写联系方式");
            return true;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请填写地址");
            return true;
        }
        return false;
    }
}
