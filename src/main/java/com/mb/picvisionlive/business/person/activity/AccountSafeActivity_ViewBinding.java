/*
 * Connects an AccountSafeActivity to its layout. The constructor stores seven views in the
 * activity's fields and routes clicks on the password row, the phone row and the three bind labels
 * to onViewClicked. unbind nulls those fields and removes the five listeners, and a binding may be
 * released only once.
 */
package com.mb.picvisionlive.business.person.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null afterwards makes a second unbind throw.
     */
    private AccountSafeActivity target;

    /**
     * Separate references to the five clickable views, because the activity's fields are already
     * nulled by the time unbind detaches their listeners.
     */
    private View viewLlUpdatePassword;
    private View viewLlPhoneNumber;
    private View viewTvBindWeibo;
    private View viewTvBindWeixin;
    private View viewTvBindQq;

    /**
     * Any id missing from source, or a view of another class, makes its lookup throw and stops
     * binding at that point; the quoted text names the field in the error.
     */
    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        this.target = target;

        View view;
        target.tvRequestVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_request_verify_code, "field 'tvRequestVerifyCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_update_password, "field 'llUpdatePassword' and method 'onViewClicked'");
        target.llUpdatePassword = Utils.castView(view, R.id.ll_update_password, "field 'llUpdatePassword'", LinearLayout.class);
        viewLlUpdatePassword = view;
        // All five listeners call the same onViewClicked, which switches on the view's id, so the
        // ids bound here must match the cases there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_phone_number, "field 'llPhoneNumber' and method 'onViewClicked'");
        target.llPhoneNumber = Utils.castView(view, R.id.ll_phone_number, "field 'llPhoneNumber'", LinearLayout.class);
        viewLlPhoneNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The bind labels are both display fields and click targets: onResult writes their text
        // and onViewClicked receives their taps.
        view = Utils.findRequiredView(source, R.id.tv_bind_weibo, "field 'tvBindWeibo' and method 'onViewClicked'");
        target.tvBindWeibo = Utils.castView(view, R.id.tv_bind_weibo, "field 'tvBindWeibo'", TextView.class);
        viewTvBindWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_weixin, "field 'tvBindWeixin' and method 'onViewClicked'");
        target.tvBindWeixin = Utils.castView(view, R.id.tv_bind_weixin, "field 'tvBindWeixin'", TextView.class);
        viewTvBindWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_qq, "field 'tvBindQq' and method 'onViewClicked'");
        target.tvBindQq = Utils.castView(view, R.id.tv_bind_qq, "field 'tvBindQq'", TextView.class);
        viewTvBindQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccountSafeActivity target = this.target;
        // A repeated unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRequestVerifyCode = null;
        target.llUpdatePassword = null;
        target.tvPhoneNumber = null;
        target.llPhoneNumber = null;
        target.tvBindWeibo = null;
        target.tvBindWeixin = null;
        target.tvBindQq = null;

        // Removing the listeners releases the anonymous objects that captured the activity.
        viewLlUpdatePassword.setOnClickListener(null);
        viewLlUpdatePassword = null;
        viewLlPhoneNumber.setOnClickListener(null);
        viewLlPhoneNumber = null;
        viewTvBindWeibo.setOnClickListener(null);
        viewTvBindWeibo = null;
        viewTvBindWeixin.setOnClickListener(null);
        viewTvBindWeixin = null;
        viewTvBindQq.setOnClickListener(null);
        viewTvBindQq = null;
    }
}
