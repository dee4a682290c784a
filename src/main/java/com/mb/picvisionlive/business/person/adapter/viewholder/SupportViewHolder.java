/*
 * Binds a support project row: author nickname, avatar and role tag, days left until the end time,
 * title, and cover. It shows the raised and target amounts in two colors, a two-decimal percentage
 * with a matching progress bar, and an audit badge when the status is "audit_notpass". The more
 * button is shown only when the author is the cached logged-in user. The row click opens the
 * support detail screen by id, and the more click forwards the position, list type and project to
 * the ResultListener.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.common.activity.SupportDetailActivity;
import com.mb.picvisionlive.business.person.listener.ResultListener;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.ConstantsUtils;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class SupportViewHolder extends DisposableViewHolder<SupportListBean> {
	CircleImageView avatar;
	LinearLayout rootLayout;
	ImageView tagIcon;
	TextView nicknameView;
	ImageView supportIcon;
	RelativeLayout coverLayout;
	ImageView coverView;
	TextView titleView;
	TextView moneyView;
	TextView progressRateView;
	ProgressBar progressBar;
	TextView downTimeView;
	ImageView moreView;
	ImageView auditBadge;

	private final Context context;
	/**
	 * Passed through unchanged to the callback so the listener can tell which list raised the
	 * click.
	 */
	private final int listType;
	/**
	 * May be null; more clicks are ignored then.
	 */
	private final ResultListener callback;

	public SupportViewHolder(View itemView, Context context, int listType, ResultListener callback) {
		super(itemView);
		this.context = context;
		this.listType = listType;
		this.callback = callback;
		avatar = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
		rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root_support);
		tagIcon = (ImageView) itemView.findViewById(R.id.cir_tag);
		nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
		supportIcon = (ImageView) itemView.findViewById(R.id.iv_support);
		coverLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cover);
		coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
		titleView = (TextView) itemView.findViewById(R.id.tv_title);
		moneyView = (TextView) itemView.findViewById(R.id.tv_money);
		progressRateView = (TextView) itemView.findViewById(R.id.tv_progress_rate);
		progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
		downTimeView = (TextView) itemView.findViewById(R.id.tv_down_time);
		moreView = (ImageView) itemView.findViewById(R.id.iv_more);
		auditBadge = (ImageView) itemView.findViewById(R.id.iv_bh);
	}

	@Override
	public void bind(final int position, List<SupportListBean> list) {
		final SupportListBean bean = list.get(position);
		// Assumes every project has an author.
		nicknameView.setText(bean.getAuthor().getNickname());
		if (bean.getAuthor().getRole() == 1) {
			tagIcon.setVisibility(View.VISIBLE);
		} else {
			tagIcon.setVisibility(View.GONE);
		}
		// days left until the end time, 0 once it has passed
		long day = 0;
		// The end time is in epoch milliseconds; when it is at or after now, the day difference
		// comes from DateUtils, otherwise the count stays 0.
		if (bean.getEndTime() - System.currentTimeMillis() >= 0) {
			day = DateUtils.diff(new Date(bean.getEndTime()), new Date(), ConstantsUtils.TimeUnit.DAY);
		}
		downTimeView.setText("距离结束还有" + day + "天");
		titleView.setText(bean.getTitle());
		ImageLoader.loadAvatar(context, bean.getAuthor().getHeadUrl(), avatar);
		ImageLoader.loadImageNoFit(context, bean.getCoverImage(), coverView);
		// Two fixed decimals, e.g. 1234.5 becomes "1234.50".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		String money = decimalFormat.format(bean.getRaisedMoney());
		String target = decimalFormat.format(bean.getTargetMoney());
		if ("audit_notpass".equals(bean.getStatus())) {
			auditBadge.setVisibility(View.VISIBLE);
		} else {
			auditBadge.setVisibility(View.GONE);
		}
		// only the author may open the more menu
		if (bean.getAuthor().getUserId() == UserCache.getUserBean().getUserId()) {
			moreView.setVisibility(View.VISIBLE);
		} else {
			moreView.setVisibility(View.GONE);
		}

		String money1 = "¥" + money;
		String target1 = "/¥" + target;
		// Raised times 100 over target, e.g. 250 raised of 1000 gives 25.0, shown as "25.00%".
		float v = (float) (bean.getRaisedMoney() * 100.0 / bean.getTargetMoney());
		String result = new DecimalFormat("0.00").format(v);
		progressRateView.setText(result + "%");
		// With a max of 100 the percentage maps directly to bar units; the cast truncates, so
		// 33.33 shows as 33, and values over 100 are clamped by the bar to its max.
		progressBar.setMax(100);
		// The animated setProgress overload exists only from API 24, so older devices set progress
		// without animation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			progressBar.setProgress((int) v, true);
		} else {
			progressBar.setProgress((int) v);
		}
		// raised amount highlighted, target amount in gray
		SpannableStringBuilder builder = new SpannableStringBuilder(money1 + target1);
		ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#e65589"));
		ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#666666"));
		// The first span covers the currency sign and raised amount, the second the slash and
		// target, e.g. "¥250.00" spans 0 to 7 and "/¥1000.00" spans 7 to 16.
		builder.setSpan(span1, 0, money1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.setSpan(span2, money1.length(), money1.length() + target1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		moneyView.setText(builder);

		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SupportDetailActivity.class);
				// This screen reads the id under "supportId", not "id" as the information screens
				// do.
				intent.putExtra("supportId", "" + bean.getId());
				context.startActivity(intent);
			}
		});

		moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					// The stored list type goes back with the position and project so the listener
					// knows the source list.
					callback.onResult(position, listType, bean);
				}
			}
		});
	}
}
