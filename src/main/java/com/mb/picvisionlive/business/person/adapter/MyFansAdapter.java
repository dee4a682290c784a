/*
 * Lists the user's fans (AttentionUserBean) as AttentionUserViewHolder2 rows from item_my_fans;
 * the attention click listener passed in goes to every holder so its taps reach the caller.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionUserBean;
import com.mb.picvisionlive.business.person.adapter.viewholder.AttentionUserViewHolder2;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

/**
 * 我的粉丝
 */
public class MyFansAdapter extends BaseAdapter2<AttentionUserBean> {
    private final AttentionUserViewHolder2.OnAttentionClickListener listener;

    public MyFansAdapter(Context ctx, List<AttentionUserBean> list, AttentionUserViewHolder2.OnAttentionClickListener listener) {
        super(ctx, list);

        this.listener = listener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new AttentionUserViewHolder2(inflateView(R.layout.item_my_fans, parent), context, listener);
    }
}
