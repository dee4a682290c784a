/*
 * Binds MyPublishActivity's two tab labels, their indicator views and the content container, and
 * routes taps on both labels to onViewClicked. A missing id or a wrong widget type makes the
 * constructor throw. unbind clears the fields and both listeners, and throws if called a second
 * time.
 */
package com.mb.picvisionlive.business.person.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class MyPublishActivity_ViewBinding implements Unbinder {
    private MyPublishActivity target;

    private View infoView;
    private View imagesView;

    /**
     * The listeners capture the target parameter, so the label views keep the activity referenced
     * until unbind removes them.
     */
    public MyPublishActivity_ViewBinding(MyPublishActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
        target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
        infoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // view1 and view2 are bound as plain View, so no cast is made.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        view = Utils.findRequiredView(source, R.id.tv_images, "field 'tvImages' and method 'onViewClicked'");
        target.tvImages = Utils.castView(view, R.id.tv_images, "field 'tvImages'", TextView.class);
        imagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyPublishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInfo = null;
        target.view1 = null;
        target.tvImages = null;
        target.view2 = null;
        target.rlContent = null;

        // infoView and imagesView are set by the constructor, so they are non-null on the one
        // unbind that gets past the guard.
        infoView.setOnClickListener(null);
        infoView = null;
        imagesView.setOnClickListener(null);
        imagesView = null;
    }
}
