/*
 * Binds the fan list's recycler view and its SpringView container into the activity; unbind nulls
 * both fields and throws if called twice.
 */
package com.mb.picvisionlive.business.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class MyFansActivity_ViewBinding implements Unbinder {
    private MyFansActivity target;

    public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or its view has another type.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    }

    @Override
    public void unbind() {
        MyFansActivity target = this.target;
        if (target == null) {  throw new IllegalStateException("Bindings already cleared.");
}        this.target = null;

        target.rvContent = null;
        target.springView = null;
    }
}
