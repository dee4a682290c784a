/*
 * Butter Knife binding for the followed-user holder. The constructor fills the holder's five view
 * fields from source, and unbind clears them along with its own reference to the holder.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAttentionStationMasterViewHolder_ViewBinding implements Unbinder {
    private MyAttentionStationMasterViewHolder target;

    public MyAttentionStationMasterViewHolder_ViewBinding(MyAttentionStationMasterViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that error.
        target.cirAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
        target.cirLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cir_level, "field 'cirLevel'", ImageView.class);
        target.tvNickname = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvFanscount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_fanscount, "field 'tvFanscount'", TextView.class);
        target.ivAttention = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyAttentionStationMasterViewHolder target = this.target;
        // A second unbind fails fast, because target is cleared before the fields and later calls
        // see null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views.
        target.cirAvatar = null;
        target.cirLevel = null;
        target.tvNickname = null;
        target.tvFanscount = null;
        target.ivAttention = null;
    }
}
