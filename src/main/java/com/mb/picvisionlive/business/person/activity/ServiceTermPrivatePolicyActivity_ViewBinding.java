/*
 * Binds the title TextView and the WebView of ServiceTermPrivatePolicyActivity by id through
 * ButterKnife and clears both on unbind. No click listeners are set up.
 */
package com.mb.picvisionlive.business.person.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class ServiceTermPrivatePolicyActivity_ViewBinding implements Unbinder {
    private ServiceTermPrivatePolicyActivity target;

    public ServiceTermPrivatePolicyActivity_ViewBinding(ServiceTermPrivatePolicyActivity target, View source) {
        this.target = target;

        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        ServiceTermPrivatePolicyActivity target = this.target;
        // Because target is nulled first, a second unbind call throws instead of running twice.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle1 = null;
        target.webview = null;
    }
}
