/*
 * Binds one gift choice in the reward dialog: gift image, sauce amount, an experience label, and a
 * background that marks the selected gift. A tap reports the position and gift to the reward
 * listener, which owns the selection state.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.widget.RewardDialogFragment;

import java.util.List;

public class SauceViewHolder extends DisposableViewHolder<RewardDialogFragment.GiftItem> {

	private final LinearLayout rootLayout;
	ImageView imageView;
	TextView sauceView;
	TextView experienceView;

	private final RewardDialogFragment.OnRewardListener callback;
	/**
	 * Used for image loading and color lookups.
	 */
	private Context context;

	public SauceViewHolder(View itemView, Context context, RewardDialogFragment.OnRewardListener callback) {
		super(itemView);
		this.context = context;
		this.callback = callback;
		rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
		imageView = (ImageView) itemView.findViewById(R.id.iv_image);
		sauceView = (TextView) itemView.findViewById(R.id.tv_sauce);
		experienceView = (TextView) itemView.findViewById(R.id.tv_experience);
	}

	@Override
	public void bind(final int position, List<RewardDialogFragment.GiftItem> list) {
		final RewardDialogFragment.GiftItem item = list.get(position);
		// Rows whose item or gift is missing are left untouched, keeping whatever a previous bind
		// put there.
		if (item == null || item.getGift() == null) {
			return;
		}
		ImageLoader.loadImage(context, item.getGift().getImage(), imageView);
		sauceView.setText("" + item.getGift().getSauce());
		// Experience is prefixed with a plus sign and followed by a label, e.g. an experience of
		// 10 starts the text with "+10".
		experienceView.setText("+" + item.getGift().getExperience() + "经验");

		// the selected gift is highlighted
		if (item.isSelected()) {
			// Both branches set a color so a recycled row drops a previous highlight.
			imageView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
		} else {
			imageView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The highlight changes only when the listener updates the item's selected flag
				// and the row is bound again.
				callback.onGiftSelected(position, item.getGift());
			}
		});
	}
}
