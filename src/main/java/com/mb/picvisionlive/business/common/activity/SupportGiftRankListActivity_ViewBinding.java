/*
 * Links SupportGiftRankListActivity's rvContent and springView fields to the rv_content and
 * spring_view views inside source, and clears them again on unbind. The constructor fails if
 * either view is missing or has the wrong type.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class SupportGiftRankListActivity_ViewBinding implements Unbinder {
    private SupportGiftRankListActivity target;

    public SupportGiftRankListActivity_ViewBinding(SupportGiftRankListActivity target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    }

    @Override
    public void unbind() {
        SupportGiftRankListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is set to null before the fields are cleared, so a second unbind hits the check
        // above and throws.
        this.target = null;

        target.rvContent = null;
        target.springView = null;
    }
}
