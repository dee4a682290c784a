/*
 * Looks up the six UserHomeFragment views by id from the given root on construction and assigns
 * them to the fragment's fields. Each lookup fails, naming its field, if the view is missing or of
 * another type. unbind nulls all six fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class UserHomeFragment_ViewBinding implements Unbinder {
    private UserHomeFragment target;

    public UserHomeFragment_ViewBinding(UserHomeFragment target, View source) {
        this.target = target;

        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.llGender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.llBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
        target.rvAttentionStar = Utils.findRequiredViewAsType(source, R.id.rv_attention_star, "field 'rvAttentionStar'", RecyclerView.class);
        target.llAttentionStar = Utils.findRequiredViewAsType(source, R.id.ll_attention_star, "field 'llAttentionStar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserHomeFragment target = this.target;
        // A null target means an earlier unbind has already cleared the bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGender = null;
        target.llGender = null;
        target.tvBirthday = null;
        target.llBirthday = null;
        target.rvAttentionStar = null;
        target.llAttentionStar = null;
    }
}
