/*
 * Connects ShoppingActivity's annotated fields to views inside a given root view using ButterKnife
 * helpers. It sends clicks on the three title-bar views to onViewClicked through debouncing
 * listeners. The constructor fills every field, and unbind reverses that by nulling the fields and
 * detaching the listeners; it may run only once.
 */
package com.mb.picvisionlive.business.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class ShoppingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private ShoppingActivity target;

    /**
     * Kept so that unbind can remove the click listeners attached here.
     */
    private View leftImgView;
    private View titleView;
    private View rightImgView;

    public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from source, so a
        // layout without the view fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
        target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
        leftImgView = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_normal_title, "field 'tvNormalTitle' and method 'onViewClicked'");
        target.tvNormalTitle = Utils.castView(view, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
        target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
        rightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are bound without click handling.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.webShop = Utils.findRequiredViewAsType(source, R.id.web_shop, "field 'webShop'", WebView.class);
    }

    @Override
    public void unbind() {
        final ShoppingActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivNormalLeftImg = null;
        target.tvNormalTitle = null;
        target.ivNormalRightImg = null;
        target.rlTitle = null;
        target.pb = null;
        target.webShop = null;

        leftImgView.setOnClickListener(null);
        leftImgView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        rightImgView.setOnClickListener(null);
        rightImgView = null;
    }
}
