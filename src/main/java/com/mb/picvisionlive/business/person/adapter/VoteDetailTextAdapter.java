/*
 * Text counterpart of the image vote adapter. One view type for the whole list, taken from
 * selectedIndex, picks between a selectable option row, a voting row and a result row, and
 * editable is forwarded as includeSelfVote to the latter two.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.OptionListBean;
import com.mb.picvisionlive.business.person.adapter.viewholder.TextOptionViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.TextResultViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.TextVotingViewHolder;
import com.mb.picvisionlive.business.person.listener.StateListener;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class VoteDetailTextAdapter extends BasePersonAdapter<OptionListBean> {


    public VoteDetailTextAdapter(Context context, List<OptionListBean> list, StateListener listener, int selectedIndex, boolean editable) {
        super(context, list, listener, selectedIndex, editable);
    }

    @Override
    public int getItemViewType(int position) {
        // Same mapping for every position: selectedIndex 1 or 2 is returned as is, and any other
        // value yields 3, which reaches the default branch below.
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
                // Inflating against parent without attaching lets the row's root layout params
                // resolve against the list, while the adapter attaches the view itself.
                holder = new TextOptionViewHolder(inflater.inflate(R.layout.item_vote_txt_detail, parent, false), context, getListener());
                break;
            case 2:
                holder = new TextVotingViewHolder(inflater.inflate(R.layout.item_vote_txt_detail2, parent, false), context, getListener(), editable);
                break;
            default:
                // The default case covers type 3 and any unexpected type, so a holder is always
                // returned.
                holder = new TextResultViewHolder(inflater.inflate(R.layout.item_vote_txt_detail3, parent, false), context, getListener(), editable);
                break;
        }
        return holder;
    }
}
