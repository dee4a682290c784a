/*
 * Lists InviteFriend entries as InviteFriendViewHolder rows from item_invite, with one view type
 * and no callback.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InviteFriend;
import com.mb.picvisionlive.business.person.adapter.viewholder.InviteFriendViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * 邀请好友
 */
public class InviteFriendAdapter extends BaseAdapter2<InviteFriend> {


    public InviteFriendAdapter(Context ctx, List<InviteFriend> list) {
        super(ctx, list);
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        // With a null root, the item layout's root layout parameters are dropped and the list
        // applies default ones.
        return new InviteFriendViewHolder(inflater.inflate(R.layout.item_invite,null,false), context);
    }

}
