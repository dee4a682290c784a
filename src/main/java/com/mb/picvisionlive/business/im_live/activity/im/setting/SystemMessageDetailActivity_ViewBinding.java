/*
 * Gives SystemMessageDetailActivity its title and WebView by assigning the activity's fields
 * straight from source, which is why those fields cannot be private.
 */
package com.mb.picvisionlive.business.im_live.activity.im.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

/**
 * Binds the title TextView and the WebView for SystemMessageDetailActivity. unbind() nulls both fields
 * once; calling it again throws IllegalStateException.
 */
public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
    private SystemMessageDetailActivity target;

    public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException at bind time if either id is missing from the layout or
        // belongs to a view of another type.
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        SystemMessageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle1 = null;
        target.webview = null;
    }

}
