/*
 * Binds the level privilege screen's views into the activity's fields and routes clicks on two of
 * them to the activity's onViewClicked handler. The constructor looks up each required view in the
 * given source view, casts it to the field's type and stores it on the target. It keeps the two
 * clickable views in its own fields so their listeners can be removed later. unbind reverses all
 * of this: it nulls every bound field and detaches both listeners, and a second call throws
 * because the target reference is already gone.
 */
package com.mb.picvisionlive.business.person.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class LevelPrivilegeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private LevelPrivilegeActivity target;

    /**
     * Kept only so unbind can detach the listeners set here, because the target's own fields are
     * nulled before that happens.
     */
    private View leftImgView;
    private View headerView;

    public LevelPrivilegeActivity_ViewBinding(final LevelPrivilegeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, when the id is missing from source or its
        // view has another type, so the layout must contain every one of these ids.
        target.ivBgTop = Utils.findRequiredViewAsType(source, R.id.iv_bg_top, "field 'ivBgTop'", ImageView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
        target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
        target.progressbar3 = Utils.findRequiredViewAsType(source, R.id.progressbar3, "field 'progressbar3'", ProgressBar.class);
        target.progressbar4 = Utils.findRequiredViewAsType(source, R.id.progressbar4, "field 'progressbar4'", ProgressBar.class);
        target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
        // The two-step findRequiredView and castView is used instead of the one-step lookup
        // because the raw View is also needed to attach the click listener.
        view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
        target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
        leftImgView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, then
        // forwards to the activity's single handler, which must tell the left image and the header
        // apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
        target.rlNormalToolbar = Utils.findRequiredViewAsType(source, R.id.rl_normal_toolbar, "field 'rlNormalToolbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'onViewClicked'");
        target.rlHeader = Utils.castView(view, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        headerView = view;
        // Same handler as the left image, so both clicks end in target.onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
        target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
        target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'ivIcon3'", ImageView.class);
        target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any view is touched, so
        // a second unbind throws instead of nulling fields again.
        LevelPrivilegeActivity target = this.target;
        if (target == null) {  throw new IllegalStateException("Bindings already cleared.");
}        this.target = null;

        target.ivBgTop = null;
        target.tvTitle1 = null;
        target.webview = null;
        target.tvTitle2 = null;
        target.tvContent2 = null;
        target.progressbar1 = null;
        target.progressbar2 = null;
        target.progressbar3 = null;
        target.progressbar4 = null;
        target.llProgressBar = null;
        target.ivNormalLeftImg = null;
        target.rlLeft = null;
        target.tvNormalTitle = null;
        target.rlNormalToolbar = null;
        target.rlHeader = null;
        target.ivIcon1 = null;
        target.ivIcon2 = null;
        target.ivIcon3 = null;
        target.tvExperience = null;

        // Listeners are removed through the retained View references because the target's fields
        // were nulled above. Without this, the anonymous listeners, which capture the activity,
        // would stay attached to the views.
        leftImgView.setOnClickListener(null);
        leftImgView = null;
        headerView.setOnClickListener(null);
        headerView = null;
    }
}
