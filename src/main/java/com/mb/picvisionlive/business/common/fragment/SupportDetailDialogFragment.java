/*
 * Bottom dialog for choosing a support amount and quantity and then starting a payment. The
 * SupportDetailBean passed through setSupportDetail supplies the selectable items, and the first
 * item is selected the first time they reach the list, whether in onViewCreated or in
 * setSupportDetail once the adapter exists. Tapping a money tile moves the selection and updates
 * the description and the total, and the quantity widget recomputes the total. Confirm checks the
 * detail, end time, login and shown total, then offers weixin or ali payment, and the presenter's
 * reply opens the matching PayActivity.
 */
package com.mb.picvisionlive.business.common.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ItemListBean;
import com.mb.picvisionlive.business.biz.bean.SupportDetailBean;
import com.mb.picvisionlive.business.biz.bean.WeixinPayBean;
import com.mb.picvisionlive.business.common.adapter.MoneyAdapter;
import com.mb.picvisionlive.business.common.adapter.viewholder.MoneyViewHolder;
import com.mb.picvisionlive.business.person.activity.PhoneNumberSetActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.utils.PhoneUtils;
import com.mb.picvisionlive.frame.widget.SelectDialog;
import com.mb.picvisionlive.frame.widget.ShoppingView;
import com.mb.picvisionlive.frame.widget.TipDialog;
import com.mb.picvisionlive.pay.weixin.PayActivity;

import java.util.ArrayList;
import java.util.List;

public class SupportDetailDialogFragment extends DialogFragment implements View.OnClickListener, MoneyViewHolder.MoneyClickListener {

    private View rootView;
    private Window window;
    private RecyclerView moneyList;
    private TextView descriptText;
    private ShoppingView shoppingView;
    private TextView sumMoneyText;
    private TextView confirmButton;
    private MoneyAdapter moneyAdapter;
    /**
     * Backing list handed to MoneyAdapter; onViewCreated refills it from detail before it builds
     * the adapter.
     */
    private List<ItemListBean> itemList;
    private ItemListBean selectedItem;
    /**
     * Index of the last tapped tile. It starts at 0, which matches the item preselected on first
     * load.
     */
    private int selectedIndex;
    /**
     * Set once item 0 has been marked selected, so rebuilding the view or passing a detail again
     * keeps the current items and choice.
     */
    private boolean initialized;
    private SupportDetailBean detail;
    private UserPresenter payPresenter;

    public SupportDetailDialogFragment() {
        initialized = false;
        itemList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog's title bar, which has to happen before any content is added, so it
        // is done in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_supprot_detail_bottom, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        moneyList = rootView.findViewById(R.id.rv_money);
        descriptText = rootView.findViewById(R.id.tv_descript);
        shoppingView = rootView.findViewById(R.id.shop_view);
        sumMoneyText = rootView.findViewById(R.id.tv_sum_money);
        confirmButton = rootView.findViewById(R.id.tv_confirm);

        // The presenter is created once and kept when the view is recreated.
        if (null == payPresenter) {
            payPresenter = new UserPresenter(new NoOpResultView() {
                @Override
                public void onResult(final String tag, final Object obj) {
                    super.onResult(tag, obj);
                    // A weixin reply carries a WeixinPayBean that is passed as "info", while an
                    // ali reply carries a String that is passed as "alipay_sdk" to the other
                    // PayActivity.
                    if ("supportPayWeixin".equals(tag)) {
                        WeixinPayBean payBean = (WeixinPayBean) obj;
                        Intent intent = new Intent(SupportDetailDialogFragment.this.getContext(), PayActivity.class);
                        intent.putExtra("info", payBean);
                        SupportDetailDialogFragment.this.getActivity().startActivity(intent);
                    } else if ("supportPayAli".equals(tag)) {
                        String ali = (String) obj;
                        Intent intent = new Intent(SupportDetailDialogFragment.this.getContext(), com.mb.picvisionlive.pay.ali.PayActivity.class);
                        intent.putExtra("alipay_sdk", ali);
                        SupportDetailDialogFragment.this.getContext().startActivity(intent);
                    }
                }
            });
        }
        if (null != detail) {
            // On first load, item 0 is marked as selected and made the current item. This needs at
            // least one item, because get(0) fails on an empty list.
            if (!initialized) {
                initialized = true;
                List<ItemListBean> itemListBeans = detail.getItemList();
                ItemListBean itemListBean = itemListBeans.get(0);
                itemListBean.setSelect(true);
                itemListBeans.set(0, itemListBean);
                detail.setItemList(itemListBeans);
                selectedItem = itemListBean;
                itemList.clear();
                itemList.addAll(itemListBeans);
                descriptText.setText(detail.getItemList().get(0).getExplain());
            } else {
                itemList.clear();
                itemList.addAll(detail.getItemList());
                descriptText.setText(selectedItem.getExplain());
            }
        }

        // Lays out four money tiles per row.
        moneyList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        moneyAdapter = new MoneyAdapter(getContext(), itemList, this);
        moneyList.setAdapter(moneyAdapter);

        initListeners();
    }

    private void initListeners() {
        confirmButton.setOnClickListener(this);
        shoppingView.setOnShoppingClickListener(new ShoppingView.OnShoppingClickListener() {
            @Override
            public void onIncrease(int num) {
                // The total is price times quantity; for example, a price of 10 with quantity 3
                // shows 30. Nothing changes until an item is selected.
                if (null != selectedItem)
                    sumMoneyText.setText("总计:  ¥ " + selectedItem.getMoney() * num);
            }

            @Override
            public void onDecrease(int num) {
                if (null != selectedItem)
                    sumMoneyText.setText("总计:  ¥ " + selectedItem.getMoney() * num);
            }
        });
    }

    /**
     * Stores the detail. If it arrives after the view and adapter exist and before the first load,
     * it preselects item 0 and fills the adapter directly; if it arrives earlier, onViewCreated
     * does that work.
     */
    public void setSupportDetail(SupportDetailBean detail) {
        this.detail = detail;
        if (null != detail && null != moneyAdapter && !initialized) {
            initialized = true;
            List<ItemListBean> itemListBeans = detail.getItemList();
            ItemListBean itemListBean = itemListBeans.get(0);
            itemListBean.setSelect(true);
            itemListBeans.set(0, itemListBean);
            selectedItem = itemListBean;
            this.detail.setItemList(itemListBeans);
            moneyAdapter.getItems().clear();
            moneyAdapter.getItems().addAll(itemListBeans);
            moneyAdapter.notifyDataSetChanged();
            descriptText.setText(detail.getItemList().get(0).getExplain());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        // A transparent background, bottom gravity and full screen width make the dialog sit as a
        // sheet along the bottom edge. This is done in onStart because the dialog's window exists
        // by then.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onMoneyClick(int pos, Object obj) {
        List<ItemListBean> list = new ArrayList<>();
        ItemListBean listBean;
        for (int i = 0; i < moneyAdapter.getItems().size(); i++) {
            listBean = (ItemListBean) moneyAdapter.getItems().get(i);
            if (i == pos) {
                listBean.setSelect(true);
            } else {
                listBean.setSelect(false);
            }
            list.add(listBean);
        }
        detail.setItemList(list);
        moneyAdapter.getItems().clear();
        moneyAdapter.getItems().addAll(list);
        moneyAdapter.notifyDataSetChanged();
        if (obj instanceof ItemListBean) {
            selectedItem = (ItemListBean) obj;
            descriptText.setText(selectedItem.getExplain());
        }
        // The total is rewritten only when the selection moves to a different tile, using the
        // current quantity; tapping the same tile again leaves the total as it is.
        if (selectedIndex != pos) {
            sumMoneyText.setText("总计:  ¥ " + selectedItem.getMoney() * shoppingView.getTextNum());
        }
        selectedIndex = pos;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (null == detail) {
                    ToastUtils.showToast("请选择应援金额与数量");
                    return;
                }
                // getEndTime is compared with System.currentTimeMillis, so it is read as epoch
                // milliseconds; once that time is reached, the support counts as ended.
                if (detail.getEndTime() - System.currentTimeMillis() <= 0) {
                    ToastUtils.showToast("应援已经结束了");
                    return;
                }
                if (!UserCache.hasLoggedIn()) {
                    ToastUtils.showToast("请先登录");
                    return;
                }
                // An empty total text blocks payment with the same prompt that a missing detail
                // gives.
                if (TextUtils.isEmpty(sumMoneyText.getText().toString().trim())) {
                    ToastUtils.showToast("请选择应援金额与数量");
                    return;
                }
                SelectDialog.showSelect(getContext(), new SelectDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(int pos) {
                        SelectDialog.dismissSelect();
                        // Payment needs a bound phone number that PhoneUtils accepts. Otherwise
                        // the user is offered the binding screen and no payment request is sent.
                        if (TextUtils.isEmpty(UserCache.getUserBean().getPhoneNumber()) || !PhoneUtils.isPhoneNumber(UserCache.getUserBean().getPhoneNumber())) {
                            TipDialog.show(getContext(), "您还没有绑定手机号", "请先绑定手机号码。", new TipDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(boolean isConfirm) {
                                    if (isConfirm) {
                                        PhoneNumberSetActivity.launchForResult(getContext(), PhoneNumberSetActivity.TYPE_BIND_PHONE);
                                    }
                                }
                            });
                            return;
                        }
                        // Option 0 is the first label (weixin) and option 1 the second (ali). Both
                        // send the detail id, the selected price and the quantity as strings.
                        if (pos == 0) {
                            payPresenter.payWeixinSupport("supportPayWeixin", "" + detail.getId(), "" + selectedItem.getMoney(), "" + shoppingView.getTextNum());
                        } else if (pos == 1) {
                            payPresenter.payAlipaySupport("supportPayAli", "" + detail.getId(), "" + selectedItem.getMoney(), "" + shoppingView.getTextNum());
                        }
                    }
                }, new String[]{"微信支付", "支付宝支付"}).setOptionColors(
                        new int[]{R.color.gray_333333, R.color.gray_333333}
                );
                break;
        }
    }

}
