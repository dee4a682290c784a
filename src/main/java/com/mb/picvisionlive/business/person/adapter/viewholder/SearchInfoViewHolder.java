/*
 * Binds a search result that holds a text-and-image article: the untyped data is re-read as an
 * InfoListBean through a Gson round trip, then shown with one cover image. The row and
 * comment-count clicks open the information detail screen by id, and the comment click also adds a
 * "comment" type extra. The avatar click chooses a home screen by author role, and like clicks go
 * to the listener tagged "image_text".
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.common.activity.InformationDetailActivity;
import com.mb.picvisionlive.business.common.listener.OnItemActionListener;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.app.GsonHolder;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchInfoViewHolder extends DisposableViewHolder<SearchBean> {
	CircleImageView avatar;
	ImageView tagIcon;
	TextView nicknameView;
	TextView timeView;
	TextView titleView;
	TextView contentView;
	ImageView coverView;
	TextView relationView;
	TextView shareView;
	TextView commentView;
	TextView likeView;
	LinearLayout itemLayout;

	private final Context context;
	/**
	 * May be null; like clicks are dropped then.
	 */
	private final OnItemActionListener listener;

	public SearchInfoViewHolder(View itemView, Context context, OnItemActionListener listener) {
		super(itemView);
		this.context = context;
		this.listener = listener;
		avatar = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
		tagIcon = (ImageView) itemView.findViewById(R.id.cir_tag);
		nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
		timeView = (TextView) itemView.findViewById(R.id.tv_time_before);
		titleView = (TextView) itemView.findViewById(R.id.tv_title);
		contentView = (TextView) itemView.findViewById(R.id.tv_content);
		coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
		relationView = (TextView) itemView.findViewById(R.id.tv_tag);
		shareView = (TextView) itemView.findViewById(R.id.tv_share);
		commentView = (TextView) itemView.findViewById(R.id.tv_comment);
		likeView = (TextView) itemView.findViewById(R.id.tv_like);
		itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_info);
	}

	@Override
	public void bind(final int position, List<SearchBean> list) {
		// The result itself is used without a null check, so the list must not hold null entries.
		final SearchBean searchBean = list.get(position);
		// search results carry untyped data, re-read it as an info item
		String json = GsonHolder.gson.toJson(searchBean.data);
		final InfoListBean infoBean = GsonHolder.gson.fromJson(json, InfoListBean.class);
		// Skipped rows keep whatever a previous bind put in the views.
		if (infoBean == null) {
			return;
		}
		itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, InformationDetailActivity.class);
				// The id travels as a String extra, built by concatenation.
				intent.putExtra("id", "" + infoBean.getId());
				context.startActivity(intent);
			}
		});
		// Assumes the parsed article always has an author.
		ImageLoader.loadAvatar(context, infoBean.getAuthor().getHeadUrl(), avatar);
		nicknameView.setText(infoBean.getAuthor().getNickname());
		// Loaded without fitting the image to the view.
		ImageLoader.loadImageNoFit(context, infoBean.getCoverImage(), coverView);
		DateUtils.setRelativeTime(timeView, infoBean.getCreateTime());
		titleView.setText(infoBean.getTitle());
		likeView.setText("" + infoBean.getLikeCount());
		// The share view shows the read count.
		shareView.setText("" + infoBean.getReadCount());
		commentView.setText("" + infoBean.getCommentCount());
		if (infoBean.getRelationStar() != null) {
			if (TextUtils.isEmpty(infoBean.getRelationStar().getNickname())) {
				// INVISIBLE keeps the relation view's space, so rows stay aligned whether or not a
				// star is named.
				relationView.setVisibility(View.INVISIBLE);
			} else {
				relationView.setVisibility(View.VISIBLE);
				relationView.setText(infoBean.getRelationStar().getNickname());
			}
		} else {
			relationView.setVisibility(View.INVISIBLE);
		}
		// Both branches set the selected state and the color, so a recycled row does not keep the
		// previous like state.
		if (infoBean.isLike()) {
			likeView.setSelected(true);
			likeView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
		} else {
			likeView.setSelected(false);
			likeView.setTextColor(context.getResources().getColor(R.color.gray_999999));
		}


		commentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, InformationDetailActivity.class);
				intent.putExtra("id", "" + infoBean.getId());
				// The "comment" type extra is the only difference from the row click's intent.
				intent.putExtra("type", "comment");
				context.startActivity(intent);
			}
		});

		avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// roles 0 and 3 open the normal user home, role 1 the station master home
				if (infoBean.getAuthor().getRole() == 0
						|| infoBean.getAuthor().getRole() == 3) {
					NormalUserHomeActivity.start(context, infoBean.getAuthor().getUserId() + "");
				} else if (infoBean.getAuthor().getRole() == 1) {
					StationMasterHomeActivity.start(context, infoBean.getAuthor().getUserId() + "");
				}
			}
		});

		likeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The "image_text" tag tells the listener which kind of result was liked; the
					// position is the one captured at bind time.
					listener.onLikeClick(position, "image_text", infoBean);
				}
			}
		});
	}
}
