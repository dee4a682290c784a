/*
 * Binds the anchor live screen's views into fields of an AnchorLiveActivity and routes five
 * clickable views to its onViewClicked method. The constructor looks each view up by id in the
 * source view, casts it, and stores it in the activity. For each clickable view it also keeps its
 * own reference, so unbind can still remove the listener after the activity's fields are cleared.
 * unbind nulls every bound field, detaches the five listeners, and may be called only once,
 * because a second call throws.
 */
package com.mb.picvisionlive.business.im_live.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 主播直播界面的控件绑定
 */
public class AnchorLiveActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private AnchorLiveActivity target;

    /**
     * References to the clickable views, kept apart from the activity's fields so unbind can
     * remove their listeners.
     */
    private View viewClose;
    private View viewCoverLive;
    private View viewRevertCamera;
    private View viewReplaceCover;
    private View viewLoginLive;

    /**
     * Butter Knife's Utils lookups throw if an id is missing or the view has the wrong type; the
     * description string names the field in that error.
     */
    public AnchorLiveActivity_ViewBinding(final AnchorLiveActivity target, View source) {
        this.target = target;

        View view;
        // 将控件id与控件进行绑定
        target.mCaptureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mCaptureView'", TXCloudVideoView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        // A clickable view is fetched untyped first, so the same reference can be cast into the
        // field and also receive the listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // 关闭直播
        viewClose = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views share onViewClicked, so the activity has to tell them
                // apart by the clicked view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cover_live, "field 'ivCoverLive' and method 'onViewClicked'");
        target.ivCoverLive = Utils.castView(view, R.id.iv_cover_live, "field 'ivCoverLive'", ImageView.class);
        // 图片事件
        viewCoverLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_replace_cover, "field 'tvReplaceCover' and method 'onViewClicked'");
        target.tvReplaceCover = Utils.castView(view, R.id.tv_replace_cover, "field 'tvReplaceCover'", TextView.class);
        viewReplaceCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title input is bound without a listener, so it only gives the activity access to the
        // text.
        target.etLiveTitle = Utils.findRequiredViewAsType(source, R.id.et_live_title, "field 'etLiveTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_live, "field 'tvLoginLive' and method 'onViewClicked'");
        target.tvLoginLive = Utils.castView(view, R.id.tv_login_live, "field 'tvLoginLive'", TextView.class);
        viewLoginLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_revert_camera, "field 'tvRevertCamera' and method 'onViewClicked'");
        target.tvRevertCamera = Utils.castView(view, R.id.tv_revert_camera, "field 'tvRevertCamera'", TextView.class);

        viewRevertCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These two containers are bound for layout access only and get no click handling.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
        target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a second call hits the
        // null check and throws.
        AnchorLiveActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
        target.mCaptureView = null;
        target.ll_content = null;
        target.ivClose = null;
        target.ivCoverLive = null;
        target.tvReplaceCover = null;
        target.etLiveTitle = null;
        target.tvLoginLive = null;
        target.tvRevertCamera = null;
        target.root = null;
        target.rlCover = null;

        // Each listener is removed before its reference is cleared, so the views no longer hold
        // callbacks that point at the activity.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewCoverLive.setOnClickListener(null);
        viewCoverLive = null;
        viewReplaceCover.setOnClickListener(null);
        viewReplaceCover = null;
        viewLoginLive.setOnClickListener(null);
        viewLoginLive = null;
        viewRevertCamera.setOnClickListener(null);
        viewRevertCamera = null;
    }
}
