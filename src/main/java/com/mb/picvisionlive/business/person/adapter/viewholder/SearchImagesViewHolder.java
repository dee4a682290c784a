/*
 * Binds a search result that holds an image set: the untyped result data is serialized with Gson
 * and parsed back as an InfoListBean. Its comma-separated content becomes the URL list for a
 * nested grid, sized by spanCountFor. The row click opens the images detail screen, the avatar
 * click opens a home screen chosen by author role, and like clicks go to the listener tagged
 * "images". Author, counters, role tag, related star and like state are set from the parsed bean.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.common.activity.ImagesDetailActivity;
import com.mb.picvisionlive.business.common.adapter.viewholder.adapter.ImageDetailAdapter;
import com.mb.picvisionlive.business.common.listener.OnItemActionListener;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.app.GsonHolder;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class SearchImagesViewHolder extends DisposableViewHolder<SearchBean> {
	CircleImageView avatar;
	ImageView tagIcon;
	TextView nicknameView;
	TextView timeView;
	TextView titleView;
	RecyclerView imagesView;
	TextView relationView;
	TextView shareView;
	TextView commentView;
	TextView likeView;
	LinearLayout itemLayout;

	private final Context context;
	/**
	 * Replaced on every bind with the URL list of the item currently shown.
	 */
	private List<String> imageUrls;
	/**
	 * May be null; like clicks are dropped in that case.
	 */
	private final OnItemActionListener listener;

	public SearchImagesViewHolder(View itemView, Context context, OnItemActionListener listener) {
		super(itemView);
		this.context = context;
		this.listener = listener;
		avatar = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
		tagIcon = (ImageView) itemView.findViewById(R.id.cir_tag);
		nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
		timeView = (TextView) itemView.findViewById(R.id.tv_time_before);
		titleView = (TextView) itemView.findViewById(R.id.tv_title);
		imagesView = (RecyclerView) itemView.findViewById(R.id.rv_images);
		relationView = (TextView) itemView.findViewById(R.id.tv_tag);
		shareView = (TextView) itemView.findViewById(R.id.tv_share);
		commentView = (TextView) itemView.findViewById(R.id.tv_comment);
		likeView = (TextView) itemView.findViewById(R.id.tv_like);
		itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_info);
	}

	@Override
	public void bind(final int position, List<SearchBean> list) {
		final SearchBean searchBean = list.get(position);
		// Rows with a missing result or missing data are skipped and keep their previous content.
		if (searchBean == null || searchBean.data == null) {
			return;
		}
		// search results carry untyped data, re-read it as an info item
		String json = GsonHolder.gson.toJson(searchBean.data);
		// The round trip turns the untyped data into a typed bean; fields missing from the data
		// keep their default values.
		final InfoListBean infoBean = GsonHolder.gson.fromJson(json, InfoListBean.class);
		// Content holds URLs joined by commas, e.g. "a,b,c" yields three entries; empty content
		// yields one empty string, so the grid gets one column.
		imageUrls = Arrays.asList(infoBean.getContent().split(","));
		// A new layout manager and adapter are created on each bind, so the nested grid always
		// matches the current item's image count.
		imagesView.setLayoutManager(new GridLayoutManager(context, spanCountFor(imageUrls)));
		imagesView.setAdapter(new ImageDetailAdapter(context, imageUrls, null));

		itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ImagesDetailActivity.class);
				intent.putExtra("id", "" + infoBean.getId());
				context.startActivity(intent);
			}
		});
		// Assumes the parsed item always has an author.
		ImageLoader.loadAvatar(context, infoBean.getAuthor().getHeadUrl(), avatar);
		nicknameView.setText(infoBean.getAuthor().getNickname());
		DateUtils.setRelativeTime(timeView, infoBean.getCreateTime());
		titleView.setText(infoBean.getTitle());
		likeView.setText("" + infoBean.getLikeCount());
		shareView.setText("" + infoBean.getReadCount());
		commentView.setText("" + infoBean.getCommentCount());
		// The tag icon appears only for role 1; every other role hides it.
		if (infoBean.getAuthor().getRole() == 1) {
			tagIcon.setVisibility(View.VISIBLE);
		} else {
			tagIcon.setVisibility(View.GONE);
		}
		if (infoBean.getRelationStar() != null) {
			if (TextUtils.isEmpty(infoBean.getRelationStar().getNickname())) {
				// INVISIBLE rather than GONE keeps the space of the relation view, so the row
				// layout does not shift.
				relationView.setVisibility(View.INVISIBLE);
			} else {
				relationView.setVisibility(View.VISIBLE);
				relationView.setText(infoBean.getRelationStar().getNickname());
			}
		} else {
			relationView.setVisibility(View.INVISIBLE);
		}
		if (infoBean.isLike()) {
			likeView.setSelected(true);
			likeView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
		} else {
			likeView.setSelected(false);
			likeView.setTextColor(context.getResources().getColor(R.color.gray_999999));
		}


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
					// The "images" tag lets the listener tell this kind of result from the
					// "image_text" results.
					listener.onLikeClick(position, "images", infoBean);
				}
			}
		});
	}

	/**
	 * Picks grid columns from the image count: 1 image gives 1 column, 2 or 4 give 2 (so four form
	 * a 2 by 2 block), and any other count, including 0, 3 or 5, gives 3.
	 */
	public int spanCountFor(List<String> imageUrls) {
		if (imageUrls.size() == 1) {
			return 1;
		} else if (imageUrls.size() == 2 || imageUrls.size() == 4) {
			return 2;
		}
		return 3;
	}
}
