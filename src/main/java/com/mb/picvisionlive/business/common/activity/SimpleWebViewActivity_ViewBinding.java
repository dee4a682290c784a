/*
 * Looks up progressbar and web_view in the source view and stores them in the activity's fields.
 * unbind() sets those fields to null again and may run only once: target is set to null first, so
 * a second call throws IllegalStateException.
 */
package com.mb.picvisionlive.business.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

/**
 * Fills the two view fields of SimpleWebViewActivity from the given source view.
 */
public class SimpleWebViewActivity_ViewBinding implements Unbinder {
    private SimpleWebViewActivity target;

    public SimpleWebViewActivity_ViewBinding(SimpleWebViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout missing either view fails here, at binding time.
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        SimpleWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressbar = null;
        target.webView = null;
    }
}
