/*
 * Shows the reward dialog's gift items as SauceViewHolder rows from item_bottom_reward, each
 * holder given the reward listener.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.person.adapter.viewholder.SauceViewHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.widget.RewardDialogFragment;

import java.util.List;

public class BottomRewardAdapter extends BaseAdapter2<RewardDialogFragment.GiftItem> {

    private RewardDialogFragment.OnRewardListener listener;

    public BottomRewardAdapter(Context ctx, List<RewardDialogFragment.GiftItem> list) {
        super(ctx, list);
    }

    /**
     * Holders receive the listener only when they are created, so it must be set before the first
     * rows are built; rows made earlier keep the old value.
     */
    public void setListener(RewardDialogFragment.OnRewardListener listener) {
        this.listener = listener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new SauceViewHolder(inflateView(R.layout.item_bottom_reward, parent), context, listener);
    }

	@Override
	public int getItemViewType(int position) {
		// Every valid position is 0 or more, so all rows use view type 0; the super call is
		// reached only for a negative position.
		if (position >= 0) {
			return 0;
		}
		return super.getItemViewType(position);
	}
}
