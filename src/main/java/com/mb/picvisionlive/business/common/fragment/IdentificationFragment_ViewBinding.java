/*
 * Connects an IdentificationFragment to its inflated layout. The constructor looks up five
 * required views by id, stores them in the fragment's fields and sends clicks on the identify-now
 * text view to the fragment's onViewClicked. unbind reverses this by clearing every field and the
 * click listener, and it may run only once for each binding.
 */
package com.mb.picvisionlive.business.common.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class IdentificationFragment_ViewBinding implements Unbinder {
    private IdentificationFragment target;
    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View view;

    public IdentificationFragment_ViewBinding(final IdentificationFragment target, View source) {
        this.target = target;

        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_identification_right_now, "field 'tvIdentificationRightNow' and method 'onViewClicked'");
        target.tvIdentificationRightNow = Utils.castView(view, R.id.tv_identification_right_now, "field 'tvIdentificationRightNow'", TextView.class);
        this.view = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        IdentificationFragment target = this.target;
        // A null target means unbind has already run, so a second call fails instead of touching
        // fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle1 = null;
        target.webview = null;
        target.tvTitle2 = null;
        target.tvContent2 = null;
        target.tvIdentificationRightNow = null;

        view.setOnClickListener(null);
        view = null;
    }
}
