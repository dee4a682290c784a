/*
 * Binds the tab bar and pager of the collection screen into the activity; unbind nulls both fields
 * and throws once the target is already cleared.
 */
package com.mb.picvisionlive.business.person.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or its view is not of the requested type.
        target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyCollectionActivity target = this.target;
        if (target == null) {  throw new IllegalStateException("Bindings already cleared.");
}        this.target = null;

        target.tlTab = null;
        target.viewPager = null;
    }
}
