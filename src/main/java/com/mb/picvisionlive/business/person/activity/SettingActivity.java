/*
 * Settings screen that shows the cache size, opens the account-safety, about-us and feedback
 * screens, clears the cache and logs out. onExtraCreate fills the cache label, and onViewClicked
 * routes each row. Two TipDialog confirmations guard the destructive actions: an anonymous
 * listener for cache clearing, and the activity itself as ConfirmListener for logout.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.activity.AboutUsActivity;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ActivityTracker;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.utils.CacheUtils;
import com.mb.picvisionlive.frame.widget.TipDialog;

/**
 * 设置
 *
 */
public class SettingActivity extends BaseHeaderActivity implements TipDialog.ConfirmListener {
    @BindView(R.id.ll_account_safe)
    LinearLayout llAccountSafe;
    @BindView(R.id.message_push_sw)
    SwitchCompat messagePushSw;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_user_feedback)
    LinearLayout llUserFeedback;
    @BindView(R.id.tv_quit_login)
    TextView tvQuitLogin;
    @BindView(R.id.tv_cache)
    TextView tvCache;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("设置");
        // If reading the size throws, the label keeps the "0KB" fallback, so a later clear-cache
        // click treats the cache as empty.
        String _cache = "0KB";
        try {
            _cache = CacheUtils.getTotalCacheSize(this);
            tvCache.setText(_cache);
        } catch (Exception e) {
            tvCache.setText(_cache);
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_account_safe, R.id.message_push_sw, R.id.ll_clear_cache, R.id.ll_about_us, R.id.ll_user_feedback, R.id.tv_quit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account_safe:
                startActivity(new Intent(this, AccountSafeActivity.class));
                break;
            case R.id.ll_clear_cache:
                // The empty test reads the label instead of measuring again. Only the exact texts
                // "0B", "0KB" or "0MB" count as no cache, so "0.0KB" would still open the dialog.
                String _cache = tvCache.getText().toString();
                if ("0B".equals(_cache) || "0KB".equals(_cache) || "0MB".equals(_cache)) {
                    ToastUtils.showToast("暂无缓存");
                    return;
                }

                TipDialog.show(this, "温馨提示", "是否清除缓存", new TipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(boolean isOk) {
                        if (isOk) {
                            CacheUtils.clearCache(SettingActivity.this);
                            // After clearing, the label is set to "0KB" directly, so the next
                            // click shows the no-cache toast.
                            tvCache.setText("0KB");
                        }
                    }
                });
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.ll_user_feedback:
                startActivity(new Intent(this, SuggestFeedBackActivity.class));
                break;
            case R.id.tv_quit_login:
                TipDialog.show(this, "温馨提示", "是否退出APP", this);
                break;
        }
    }

    @Override
    public void onConfirm(boolean isOk) {
        if (isOk) {
            UserCache.logout2();
            ActivityTracker.getInstance().finishAll();
            startActivity(new Intent(this, LoginActivity1.class));
        }
    }
}
