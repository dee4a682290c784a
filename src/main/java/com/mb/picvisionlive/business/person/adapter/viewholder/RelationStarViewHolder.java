/*
 * Shows one related-star entry in a list row by writing the bean's nickname into the row's tag
 * text view. The view is looked up once when the holder is built and rewritten on each bind call.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.RelationStarBean;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class RelationStarViewHolder extends DisposableViewHolder<RelationStarBean> {
    private final Context context;
    private final TextView tagView;

    public RelationStarViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tagView = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void bind(final int position, List<RelationStarBean> items) {
        // A null entry at this position returns early, so the text from the row's earlier binding
        // is left unchanged.
        RelationStarBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        tagView.setText(bean.getNickname());
    }
}
