/*
 * Screen for requesting a withdrawal of the logged-in user's gold balance, driven by string tags
 * that pair each presenter request with a branch in onResult. Loading requests the limit list, and
 * its result fills the introduction list and triggers the exchange query, whose reply fills the
 * withdrawable amount label. Confirming checks the phone number and code taken from the start
 * intent plus the typed account, then applies for the whole gold balance. A successful apply
 * reloads user details, which refreshes the cache, both balance labels and the withdrawable amount
 * again.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.adapter.WithdrawalsAdapter;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.UserPresenter;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsActivity extends BaseHeaderActivity {
    /**
     * Both values come only from the start intent extras and are never entered on this screen, so
     * a missing extra stops confirmation at its check with a toast.
     */
    private String phoneNumber;
    private String verifyCode;
    @BindView(R.id.et_ali_account)
    EditText etAliAccount;

    /**
     * The extra keys must match the ones initViews reads back; null or empty values still open the
     * screen but make onViewClicked stop at its first checks.
     */
    public static void start(Context context, String phoneNumber, String verifyCode){
        Intent intent = new Intent(context, WithdrawalsActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("verifyCode", verifyCode);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @BindView(R.id.tv_sela)
    TextView tvSela;

    @BindView(R.id.tv_current_own_sela)
    TextView tvCurrentOwnSela;

    @BindView(R.id.tv_withdrawals_rmb)
    TextView tvWithdrawalsRmb;

    @BindView(R.id.tv_withdrawals_confirm)
    TextView tvWithdrawalsConfirm;

    @BindView(R.id.rv_withdrawals_introduce)
    RecyclerView rvWithdrawalsIntroduce;

    private WithdrawalsAdapter adapter;

    private UserPresenter presenter;

    /**
     * Latest withdrawable amount returned for the exchangeRmb tag, kept as the text received.
     */
    private String exchangeRmb;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        verifyCode = getIntent().getStringExtra("verifyCode");

        presenter = new UserPresenter(this);
        // The tag passed here must match the branch in onResult; its result starts the chain that
        // also loads the exchange amount.
        presenter.getWithdrawalsLimit("withdrawalsLimit");
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        rvWithdrawalsIntroduce.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; onResult replaces its contents when the limit list arrives, so the adapter
        // must exist before that result is delivered.
        adapter = new WithdrawalsAdapter(this, new ArrayList<>());
        rvWithdrawalsIntroduce.setAdapter(adapter);
    }

    private void initLeftActions(){
        if(UserCache.getUserBean() != null){
            // Sends the current gold value as a string; nothing is requested when no user is
            // cached, so the amount label keeps its old text.
            presenter.getExchangeRmb("exchangeRmb", "" + UserCache.getUserBean().getGold());
        }
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("\u63d0\u73b0");
        if(UserCache.hasLoggedIn()){
            tvSela.setText("" + UserCache.getUserBean().getGold());
            tvCurrentOwnSela.setText("\u5f53\u524d\u8272\u62c9\u5e01\uff1a" + UserCache.getUserBean().getGold());
        }
    }

    @Override
    public void onResult(String tag, Object result) {
        if ("withdrawalsLimit".equals(tag)) {
            initLeftActions();
            // Old rows are dropped on every load, so a repeated result replaces the list rather
            // than appending to it.
            adapter.getItems().clear();
            List datas = (List) result;
            if(datas != null){
                adapter.getItems().addAll(datas);
                adapter.notifyDataSetChanged();
            }
        } else if ("exchangeRmb".equals(tag)) {
            exchangeRmb = (String) result;
            tvWithdrawalsRmb.setText("\u53ef\u63d0\u73b0\uff1a\u00a5" + exchangeRmb);
        } else if ("withdrawalsApply".equals(tag)) {
            ToastUtils.showToast("\u63d0\u73b0\u6210\u529f");
            //更新金币
            presenter.getUserDetail("getUserDetail");
        } else if ("getUserDetail".equals(tag)) {
            // The fresh user is cached before re-querying because initLeftActions reads the gold
            // value from UserCache.
            UserBean userBean = (UserBean) result;
            UserCache.setUserBean(userBean);
            tvSela.setText(userBean.getGold() + "");
            tvCurrentOwnSela.setText("\u5f53\u524d\u8272\u62c9\u5e01\uff1a" + userBean.getGold());
            initLeftActions();
        }
    }

    @OnClick({R.id.tv_withdrawals_confirm})
    public void onViewClicked(){
        if(TextUtils.isEmpty(phoneNumber)){
            ToastUtils.showToast("\u624b\u673a\u53f7\u4e0d\u5b58\u5728");
            return;
        }
        if(TextUtils.isEmpty(verifyCode)){
            ToastUtils.showToast("\u9a8c\u8bc1\u7801\u672a\u586b\u5199");
            return;
        }
        String aliAccount = etAliAccount.getText().toString().trim();
        if(TextUtils.isEmpty(aliAccount)){
            ToastUtils.showToast("\u8bf7\u6dfb\u52a0\u652f\u4ed8\u5b9d\u8d26\u53f7");
            return;
        }
        // Always requests the whole cached gold balance; this screen has no amount input.
        presenter.applyWithdrawal("withdrawalsApply", phoneNumber, verifyCode, aliAccount, "" + UserCache.getUserBean().getGold());
    }
}
