/*
 * Binds MySupportActivity's sponsor and attend labels, their indicator views and the content
 * container, and sends taps on both labels to onViewClicked. The constructor throws if an id is
 * missing or a view has the wrong type. unbind nulls the fields, removes both listeners, and
 * throws if the bindings were already cleared.
 */
package com.mb.picvisionlive.business.person.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class MySupportActivity_ViewBinding implements Unbinder {
    private MySupportActivity target;

    private View sponsorView;
    private View attendView;

    /**
     * Each listener captures the target parameter directly, so it keeps calling the activity
     * regardless of this.target until unbind detaches it.
     */
    public MySupportActivity_ViewBinding(MySupportActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sponsor, "field 'tvSponsor' and method 'onViewClicked'");
        target.tvSponsor = Utils.castView(view, R.id.tv_sponsor, "field 'tvSponsor'", TextView.class);
        sponsorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // view1 and view2 are only shown or hidden by the activity, so they are bound as plain
        // View with no listener.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        view = Utils.findRequiredView(source, R.id.tv_attend, "field 'tvAttend' and method 'onViewClicked'");
        target.tvAttend = Utils.castView(view, R.id.tv_attend, "field 'tvAttend'", TextView.class);
        attendView = view;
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
        MySupportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSponsor = null;
        target.view1 = null;
        target.tvAttend = null;
        target.view2 = null;
        target.rlContent = null;

        // Detaching the listeners here releases the activity reference they hold through the
        // captured target.
        sponsorView.setOnClickListener(null);
        sponsorView = null;
        attendView.setOnClickListener(null);
        attendView = null;
    }
}
