/*
 * Binds LiveListActivity's three annotated view fields to views found by id in the given source
 * view, and clears them again on unbind.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class LiveListActivity_ViewBinding implements Unbinder {
    private LiveListActivity target;

    public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing or wrongly typed view fails here rather
        // than later when the field is used.
        target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'rvLiveList'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
        target.arcMenu = Utils.findRequiredViewAsType(source, R.id.arc_menu, "field 'arcMenu'", ArcMenu.class);
    }

    @Override
    public void unbind() {
        LiveListActivity target = this.target;
        // A second unbind throws, because the first one has already nulled the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLiveList = null;
        target.springView = null;
        target.arcMenu = null;
    }
}
