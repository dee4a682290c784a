package com.mb.picvisionlive.business.im_live.activity.im.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

/**
 * Binds the RecyclerView and SpringView for SystemMessageActivity, with no click listeners. unbind()
 * nulls both and may run only once; a second call throws IllegalStateException.
 */
public class SystemMessageActivity_ViewBinding implements Unbinder{
    private SystemMessageActivity target;

    public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    }

    @Override
    public void unbind() {
        SystemMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.springView = null;
    }

}
