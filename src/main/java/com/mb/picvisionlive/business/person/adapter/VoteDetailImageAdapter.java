/*
 * Supplies the three row layouts for image vote options. Every row gets the same view type, taken
 * from the adapter-wide selectedIndex, and createDefaultHolder maps that type to a holder. Type 1
 * builds a plain selectable option, type 2 a voting row with counts, and any other index gives a
 * result-style row. The editable flag is passed to the last two as their includeSelfVote setting.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.OptionListBean;
import com.mb.picvisionlive.business.person.adapter.viewholder.ImageOptionViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.ImageVotingViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.VoteOptionViewHolder;
import com.mb.picvisionlive.business.person.listener.StateListener;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class VoteDetailImageAdapter extends BasePersonAdapter<OptionListBean> {

    public VoteDetailImageAdapter(Context context, List<OptionListBean> list, StateListener listener, int selectedIndex, boolean editable) {
        super(context, list, listener, selectedIndex, editable);
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored, so the whole list switches layout together: selectedIndex 1 gives
        // 1, 2 gives 2, and anything else, such as 0, stays 3.
        int style = 3;
        switch (selectedIndex) {
            case 1:
                style = 1;
                break;
            case 2:
                style = 2;
                break;
        }
        return style;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder<OptionListBean> holder;
        switch (viewType) {
            case 1:
                holder = new ImageOptionViewHolder(inflater.inflate(R.layout.item_vote_detail, null, false), context, getListener());
                break;
            case 2:
                holder = new ImageVotingViewHolder(inflater.inflate(R.layout.item_vote_detail2, null, false), context, getListener(), editable);
                break;
            // Type 3 and any unexpected type land here, so a holder is always returned.
            default:
                holder = new VoteOptionViewHolder(inflater.inflate(R.layout.item_vote_detail3, null, false), context, getListener(), editable);
                break;
        }
        return holder;
    }
}
