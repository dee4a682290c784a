/*
 * Binds the tab bar and pager of the follow screen into the activity; unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.mb.picvisionlive.business.person.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class MyAttentionActivity_ViewBinding implements Unbinder {
    private MyAttentionActivity target;

    public MyAttentionActivity_ViewBinding(MyAttentionActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or its view is not of the requested type.
        target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyAttentionActivity target = this.target;
        if (target == null) {  throw new IllegalStateException("Bindings already cleared.");
}        this.target = null;

        target.tlTab = null;
        target.viewPager = null;
    }
}
