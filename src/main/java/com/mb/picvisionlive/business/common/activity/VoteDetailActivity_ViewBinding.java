/*
 * Connects the activity's view fields and click handling. The constructor finds each view by id
 * under source, casts it to the field's type and stores it on the target. For the four clickable
 * views, it also attaches a debouncing listener that forwards the click to onViewClicked. unbind
 * reverses all of this and can succeed only once.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class VoteDetailActivity_ViewBinding implements Unbinder {
    private VoteDetailActivity target;

    /**
     * The clicked views are kept here so unbind can remove their listeners without looking them up
     * again.
     */
    private View viewIvNormalLeftImg;
    private View viewIvNormalRightImg;
    private View viewTv1;
    private View viewTv2;

    public VoteDetailActivity_ViewBinding(final VoteDetailActivity target, View source) {
        this.target = target;
        View view;
        // The quoted string is the description used in the error raised when the id is missing or
        // the view has the wrong type.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
        view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
        target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
        viewIvNormalLeftImg = view;
        // The debouncing listener ignores a click that arrives while an earlier click is still
        // being handled within the same frame, and otherwise calls target.onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
        target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
        viewIvNormalRightImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        viewTv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
        target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
        viewTv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.rlBottomContain = Utils.findRequiredViewAsType(source, R.id.rl_bottom_contain, "field 'rlBottomContain'", RelativeLayout.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VoteDetailActivity target = this.target;
        // The target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.springView = null;
        target.ivNormalLeftImg = null;
        target.tvNormalTitle = null;
        target.ivNormalRightImg = null;
        target.rlTitle = null;
        target.tv1 = null;
        target.tv2 = null;
        target.etComment = null;
        target.rlBottomContain = null;
        target.rlContainer = null;

        // Each listener captures target, so removing it lets the views stop referring to the
        // activity.
        viewIvNormalLeftImg.setOnClickListener(null);
        viewIvNormalLeftImg = null;
        viewIvNormalRightImg.setOnClickListener(null);
        viewIvNormalRightImg = null;
        viewTv1.setOnClickListener(null);
        viewTv1 = null;
        viewTv2.setOnClickListener(null);
        viewTv2 = null;
    }
}
