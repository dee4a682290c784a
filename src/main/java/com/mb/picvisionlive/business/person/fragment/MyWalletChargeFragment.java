/*
 * Shows the recharge balance and a list of recharge options, and starts a WeChat or Alipay payment
 * for the option chosen. initView requests the options and subscribes to PayEvent on the app's
 * event bus. onRecharge asks for a payment method, checks that a valid phone number is bound, and
 * then asks the presenter for payment data. onResult opens the matching pay activity with that
 * data, and a PayEvent of type 5 with errCode 0 reloads the user detail and the options so the
 * balance updates. The subscription is disposed in onDestroyView.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ReChargeBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.biz.bean.WeixinPayBean;
import com.mb.picvisionlive.business.person.activity.PhoneNumberSetActivity;
import com.mb.picvisionlive.business.person.adapter.ChargeAdapter;
import com.mb.picvisionlive.business.person.adapter.viewholder.RechargeViewHolder;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.bus.EventBus;
import com.mb.picvisionlive.frame.bus.event.PayEvent;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.utils.PhoneUtils;
import com.mb.picvisionlive.frame.widget.SelectDialog;
import com.mb.picvisionlive.frame.widget.TipDialog;
import com.mb.picvisionlive.pay.weixin.PayActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyWalletChargeFragment extends BaseFragment implements RechargeViewHolder.OnRechargeClickListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    private UserPresenter presenter;
    private ChargeAdapter adapter;
    /**
     * The bus subscription is kept so onDestroyView can dispose it; otherwise events could reach
     * the fragment after its views are gone.
     */
    private Disposable payDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_wallet_charge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        presenter = new UserPresenter(this);

        presenter.getRechargeOptions("rechargeList");

        // 支付成功后更新余额
        payDisposable = EventBus.getInstance().subscribe(PayEvent.class, new Consumer<PayEvent>() {
            @Override
            public void accept(PayEvent event) throws Exception {
                // Reacts only to events of type 5 whose response errCode is 0, and ignores all
                // others.
                if (event.type == 5) {
                    if (event.resp.errCode == 0) {
                        ToastUtils.showToast("支付成功");
                        // The "getUserDetail" reply updates the cached user and the balance text.
                        presenter.getUserDetail("getUserDetail");
                        presenter.getRechargeOptions("rechargeList");
                    }
                }
            }
        });
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChargeAdapter(getContext(), new ArrayList<ReChargeBean>(), this);
        rvContent.setAdapter(adapter);
    }

    
    @Override
    public void onResume() {
        super.onResume();

        if (UserCache.hasLoggedIn()) {
            // The balance is shown from the cached user's sauce value each time the fragment
            // resumes, for example after returning from payment; this is skipped when the user is
            // logged out.
            tvBalance.setText("" + UserCache.getUserBean().getSauce());
        }
    }

    @Override
    public void onResult(String type, Object result) {
        if ("rechargeList".equals(type)) {
            List<ReChargeBean> datas = (List<ReChargeBean>) result;

            // An empty reply keeps the options already shown, while a non-empty one replaces them
            // all.
            if (datas.size() > 0) {
                adapter.getItems().clear();
                adapter.getItems().addAll(datas);

                adapter.notifyDataSetChanged();

            }
        } else if ("weixinPay".equals(type)) {
            WeixinPayBean payBean = (WeixinPayBean) result;

            Intent intent = new Intent(context, PayActivity.class);
            // The server's payment data is passed to the WeChat pay activity under "info".
            intent.putExtra("info", payBean);

            context.startActivity(intent);

        } else if ("aliPay".equals(type)) {
            String alipayInfo = (String) result;

            Intent intent = new Intent(getContext(), com.mb.picvisionlive.pay.ali.PayActivity.class);
            // The Alipay order string is passed under "alipay_sdk".
            intent.putExtra("alipay_sdk", alipayInfo);
            getContext().startActivity(intent);
        } else if ("getUserDetail".equals(type)) {
            UserBean bean = (UserBean) result;
            if (bean != null) {
                // The cache is updated too, so the next onResume shows the same balance.
                UserCache.setUserBean(bean);

                tvBalance.setText("" + bean.getSauce());
            }
        }
    }

    @Override
    public void onFailure(String type, Throwable e) {
        super.onFailure(type, e);
    }

    @Override
    public void onDestroyView() {
        // Disposed before the view is torn down, so a late event cannot touch tvBalance.
        if (payDisposable != null && !payDisposable.isDisposed()) {
            payDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onRecharge(final int phase, final ReChargeBean bean) {
        SelectDialog.showSelect(getContext(), new SelectDialog.OptionSelectListener() {
            @Override
            public void onOptionSelected(int index) {
                SelectDialog.dismissSelect();

                // A missing or invalid bound phone number blocks payment whichever option was
                // picked, and the user is offered the binding screen instead.
                if (TextUtils.isEmpty(UserCache.getUserBean().getPhoneNumber()) ||
                        !PhoneUtils.isValidPhone(UserCache.getUserBean().getPhoneNumber())) {
                    TipDialog.show(getContext(), "您还没有绑定手机号", "请先绑定手机号码。", new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(boolean isClose) {
                            if (isClose) {
                                // The binding screen opens only when the dialog reports true.
                                PhoneNumberSetActivity.launchForResult(getContext(), PhoneNumberSetActivity.TYPE_BIND_PHONE);
                            }
                        }
                    });
                    return;
                }

                // Index 0 is WeChat and 1 is Alipay, matching the option array; the recharge id is
                // sent as a string.
                if (index == 0) {
                    presenter.payWeixinRecharge("weixinPay", bean.getRechargeId() + "");
                } else if (index == 1) {
                    presenter.payAlipayRecharge("aliPay", bean.getRechargeId() + "");
                }
            }
        }, new String[]{"微信支付", "支付宝支付"})
                .setOptionColors(new int[]{R.color.gray_333333, R.color.gray_333333});
    }
}
