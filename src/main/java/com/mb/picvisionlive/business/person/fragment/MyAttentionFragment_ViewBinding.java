/*
 * Assigns MyAttentionFragment's rvContent and springView from the views with ids rv_content and
 * spring_view inside the given root, and sets them back to null on unbind.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class MyAttentionFragment_ViewBinding implements Unbinder {
    private MyAttentionFragment target;

    public MyAttentionFragment_ViewBinding(MyAttentionFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    }

    @Override
    public void unbind() {
        MyAttentionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind finds null and throws
        // IllegalStateException instead of silently succeeding.
        this.target = null;

        target.rvContent = null;
        target.springView = null;
    }
}
