/*
 * Wires SettingActivity to its layout through ButterKnife. The constructor finds each bound view
 * by id and stores it in the matching activity field. The six clickable views each get a listener
 * that forwards to onViewClicked, and tvCache is bound without one. unbind clears the activity's
 * fields, removes the listeners it added and drops its own view references, and it works only once
 * per binding.
 */
package com.mb.picvisionlive.business.person.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * References to the views that received listeners, held only so that unbind can detach them.
     * The activity's own fields are nulled separately.
     */
    private View llAccountSafeView;
    private View messagePushSwView;
    private View llClearCacheView;
    private View llAboutUsView;
    private View llUserFeedbackView;
    private View tvQuitLoginView;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the layout has no view with this id, and the text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_account_safe, "field 'llAccountSafe' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout before it is stored in the
        // activity.
        target.llAccountSafe = Utils.castView(view, R.id.ll_account_safe, "field 'llAccountSafe'", LinearLayout.class);
        llAccountSafeView = view;
        // All six listeners are debounced and call the same onViewClicked, which tells the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_push_sw, "field 'messagePushSw' and method 'onViewClicked'");
        // The push switch is bound the same way, so its clicks also reach onViewClicked.
        target.messagePushSw = Utils.castView(view, R.id.message_push_sw, "field 'messagePushSw'", SwitchCompat.class);
        messagePushSwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClicked'");
        target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
        llClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
        target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
        llAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_feedback, "field 'llUserFeedback' and method 'onViewClicked'");
        target.llUserFeedback = Utils.castView(view, R.id.ll_user_feedback, "field 'llUserFeedback'", LinearLayout.class);
        llUserFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quit_login, "field 'tvQuitLogin' and method 'onViewClicked'");
        target.tvQuitLogin = Utils.castView(view, R.id.tv_quit_login, "field 'tvQuitLogin'", TextView.class);
        tvQuitLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvCache needs no listener, so it is looked up and type-checked in one step.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // The local copy lets the fields be cleared after target is nulled. A second call finds
        // null and throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llAccountSafe = null;
        target.messagePushSw = null;
        target.llClearCache = null;
        target.llAboutUs = null;
        target.llUserFeedback = null;
        target.tvQuitLogin = null;
        target.tvCache = null;

        // Listeners are removed after the fields are cleared. Each anonymous listener holds the
        // activity, so leaving them attached would keep the activity reachable from its views.
        llAccountSafeView.setOnClickListener(null);
        llAccountSafeView = null;
        messagePushSwView.setOnClickListener(null);
        messagePushSwView = null;
        llClearCacheView.setOnClickListener(null);
        llClearCacheView = null;
        llAboutUsView.setOnClickListener(null);
        llAboutUsView = null;
        llUserFeedbackView.setOnClickListener(null);
        llUserFeedbackView = null;
        tvQuitLoginView.setOnClickListener(null);
        tvQuitLoginView = null;
    }
}
