/*
 * Binds SupportSquareActivity's three tab labels, its list and its spring view from source, and
 * sends clicks on each tab to onViewClicked. The three tab views are also kept in fields here so
 * that unbind can remove their click listeners; the list and spring view only get field
 * assignments. After unbind the binding holds no reference to the activity or its views, and a
 * second unbind throws.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class SupportSquareActivity_ViewBinding implements Unbinder {
    private SupportSquareActivity target;

    private View defaultView;
    private View popularityView;
    private View comeToEndView;

    public SupportSquareActivity_ViewBinding(final SupportSquareActivity target, View source) {
        this.target = target;

        // findRequiredView fails if the id is absent from the layout; the message names the field
        // and method for that error.
        View view = Utils.findRequiredView(source, R.id.tv_default, "field 'tvDefault' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before assigning it.
        target.tvDefault = Utils.castView(view, R.id.tv_default, "field 'tvDefault'", TextView.class);
        defaultView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, so a rapid double tap reloads only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                // The clicked view is passed through unchanged, so onViewClicked tells the tabs
                // apart by id.
                target.onViewClicked(view1);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_popularity, "field 'tvPopularity' and method 'onViewClicked'");
        target.tvPopularity = Utils.castView(view, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
        popularityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.onViewClicked(view1);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_come_to_end, "field 'tvComeToEnd' and method 'onViewClicked'");
        target.tvComeToEnd = Utils.castView(view, R.id.tv_come_to_end, "field 'tvComeToEnd'", TextView.class);
        comeToEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.onViewClicked(view1);
            }
        });

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    }

    @Override
    public void unbind() {
        SupportSquareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated call fail at the check above.
        this.target = null;

        target.tvDefault = null;
        target.tvPopularity = null;
        target.tvComeToEnd = null;
        target.rvContent = null;
        target.springView = null;

        // Removing each listener drops the anonymous class's reference to the activity.
        defaultView.setOnClickListener(null);
        defaultView = null;
        popularityView.setOnClickListener(null);
        popularityView = null;
        comeToEndView.setOnClickListener(null);
        comeToEndView = null;
    }
}
