/*
 * Binds MyInviteActivity's view fields to the views in its layout with ButterKnife, and sends taps
 * on six of those views to the activity's single onViewClicked handler. The constructor looks up
 * each required view by id and casts it to the field's declared widget type. For the clickable
 * views it also keeps the view in a field of this binding so its listener can be removed later.
 * unbind clears the activity's fields and detaches the listeners, and a second call throws.
 */
package com.mb.picvisionlive.business.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class MyInviteActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; nulling it is also how a second unbind call is detected.
     */
    private MyInviteActivity target;

    /**
     * Each of these six views gets a click listener in the constructor, and they are kept here
     * only so unbind can clear those listeners.
     */
    private View ruleView;
    private View normalRightTxtView;
    private View inviteRecordView;
    private View copyInviteView;
    private View inviteRightNowView;
    private View normalLeftImgView;

    /**
     * Every id must exist in source. findRequiredView and findRequiredViewAsType throw
     * IllegalStateException naming the field described in the third argument when a view is
     * missing, and castView throws when the view is not of the given class. A layout change that
     * drops or retypes one of these ids therefore fails here at bind time, not later with a null
     * field.
     */
    public MyInviteActivity_ViewBinding(MyInviteActivity target, View source) {
        this.target = target;

        View view;
        // For clickable views the lookup and the cast are split, so the same view object can be
        // assigned to the field and also stored in ruleView for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onViewClicked'");
        target.ivRule = Utils.castView(view, R.id.iv_rule, "field 'ivRule'", ImageView.class);
        ruleView = view;
        // The anonymous listener captures the constructor parameter target, not the field, so it
        // keeps a reference to the activity until unbind sets the listener to null.
        // DebouncingOnClickListener drops rapid repeat taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six clickable views share onViewClicked, so the activity has to tell them
                // apart by the id of the view it receives.
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and cast in one call because they need no listener and
        // no extra reference.
        target.tvInviteFriends = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends, "field 'tvInviteFriends'", TextView.class);
        target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tvInviteCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_normal_right_txt, "field 'tvNormalRightTxt' and method 'onViewClicked'");
        target.tvNormalRightTxt = Utils.castView(view, R.id.tv_normal_right_txt, "field 'tvNormalRightTxt'", TextView.class);
        normalRightTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalGetFriends = Utils.findRequiredViewAsType(source, R.id.tv_total_get_friends, "field 'tvTotalGetFriends'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
        target.tvSaucePerCount = Utils.findRequiredViewAsType(source, R.id.tv_sauce_per_count, "field 'tvSaucePerCount'", TextView.class);
        target.tvSauce = Utils.findRequiredViewAsType(source, R.id.tv_sauce, "field 'tvSauce'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_invite_record, "field 'tvInviteRecord' and method 'onViewClicked'");
        target.tvInviteRecord = Utils.castView(view, R.id.tv_invite_record, "field 'tvInviteRecord'", TextView.class);
        inviteRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy_invite, "field 'ivCopyInvite' and method 'onViewClicked'");
        target.ivCopyInvite = Utils.castView(view, R.id.iv_copy_invite, "field 'ivCopyInvite'", ImageView.class);
        copyInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite_right_now, "field 'ivInviteRightNow' and method 'onViewClicked'");
        target.ivInviteRightNow = Utils.castView(view, R.id.iv_invite_right_now, "field 'ivInviteRightNow'", ImageView.class);
        inviteRightNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
        target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
        normalLeftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
        target.rlNormalToolbar = Utils.findRequiredViewAsType(source, R.id.rl_normal_toolbar, "field 'rlNormalToolbar'", RelativeLayout.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.llInviteRule = Utils.findRequiredViewAsType(source, R.id.ll_invite_rule, "field 'llInviteRule'", LinearLayout.class);
        // ivCancel and the other cancel and confirm icons below are only assigned; this binding
        // gives them no click listener.
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.rlRootInviteRule = Utils.findRequiredViewAsType(source, R.id.rl_root_invite_rule, "field 'rlRootInviteRule'", RelativeLayout.class);
        target.etWriteInviteCode = Utils.findRequiredViewAsType(source, R.id.et_write_invite_code, "field 'etWriteInviteCode'", EditText.class);
        target.tvMyInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_code, "field 'tvMyInviteCode'", TextView.class);
        target.ivWriteInviteCodeConfirm = Utils.findRequiredViewAsType(source, R.id.iv_write_invite_code_confirm, "field 'ivWriteInviteCodeConfirm'", ImageView.class);
        target.llWriteInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_write_invite_code, "field 'llWriteInviteCode'", LinearLayout.class);
        target.ivWriteInviteCodeCancel = Utils.findRequiredViewAsType(source, R.id.iv_write_invite_code_cancel, "field 'ivWriteInviteCodeCancel'", ImageView.class);
        target.rlRootWriteInviteCode = Utils.findRequiredViewAsType(source, R.id.rl_root_write_invite_code, "field 'rlRootWriteInviteCode'", RelativeLayout.class);
        target.rvInviteList = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'rvInviteList'", RecyclerView.class);
        target.llInviteList = Utils.findRequiredViewAsType(source, R.id.ll_invite_list, "field 'llInviteList'", LinearLayout.class);
        target.ivInviteListCancel = Utils.findRequiredViewAsType(source, R.id.iv_invite_list_cancel, "field 'ivInviteListCancel'", ImageView.class);
        target.rlRootInviteList = Utils.findRequiredViewAsType(source, R.id.rl_root_invite_list, "field 'rlRootInviteList'", RelativeLayout.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local first so the field can be nulled before the activity's
        // fields are cleared; a repeated call then finds null and throws.
        MyInviteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these activity fields sees null, so code in the activity that
        // runs after unbind must not touch them.
        target.ivRule = null;
        target.tvInviteFriends = null;
        target.tvInviteCount = null;
        target.tvNormalRightTxt = null;
        target.tvTotalGetFriends = null;
        target.tvTotalTime = null;
        target.tvMultiple = null;
        target.tvSaucePerCount = null;
        target.tvSauce = null;
        target.tvInviteRecord = null;
        target.ivCopyInvite = null;
        target.ivInviteRightNow = null;
        target.ivNormalLeftImg = null;
        target.rlLeft = null;
        target.tvNormalTitle = null;
        target.rlNormalToolbar = null;
        target.rlHeader = null;
        target.webview = null;
        target.llInviteRule = null;
        target.ivCancel = null;
        target.rlRootInviteRule = null;
        target.etWriteInviteCode = null;
        target.tvMyInviteCode = null;
        target.ivWriteInviteCodeConfirm = null;
        target.llWriteInviteCode = null;
        target.ivWriteInviteCodeCancel = null;
        target.rlRootWriteInviteCode = null;
        target.rvInviteList = null;
        target.llInviteList = null;
        target.ivInviteListCancel = null;
        target.rlRootInviteList = null;
        target.rlBg = null;

        // Removing each listener drops the activity reference that the view holds through the
        // captured target, and the stored view is then nulled. These fields are non-null here
        // because the constructor sets all six before returning and unbind can only get this far
        // once.
        ruleView.setOnClickListener(null);
        ruleView = null;
        normalRightTxtView.setOnClickListener(null);
        normalRightTxtView = null;
        inviteRecordView.setOnClickListener(null);
        inviteRecordView = null;
        copyInviteView.setOnClickListener(null);
        copyInviteView = null;
        inviteRightNowView.setOnClickListener(null);
        inviteRightNowView = null;
        normalLeftImgView.setOnClickListener(null);
        normalLeftImgView = null;
    }
}
