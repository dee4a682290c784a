/*
 * Binds one saved crowdfunding row from the item's support bean: author, cover, title, remaining
 * days, and raised and target amounts. The amounts become a two-colored money label and a
 * percentage, shown both as text and on a progress bar with a maximum of 100. Tapping the whole
 * row opens the support detail screen, and tapping the avatar opens a home screen chosen by the
 * author's role.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.MyCollectionBean;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.common.activity.SupportDetailActivity;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.business.person.fragment.MyCollectionFragment;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.ConstantsUtils;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class CollectionSupportViewHolder extends DisposableViewHolder<MyCollectionBean> {

    CircleImageView avatar;
    ImageView tagIcon;
    TextView nicknameText;
    ImageView supportIcon;
    RelativeLayout coverLayout;
    ImageView coverImage;
    TextView titleText;
    TextView moneyText;
    TextView progressRateText;
    ProgressBar progressBar;
    TextView downTimeText;
    ImageView moreButton;
    /**
     * Root of the row, whose click opens the detail screen.
     */
    private final LinearLayout rootLayout;

    private final MyCollectionFragment.AdapterCallback collectionListener;
    private final Context context;

    public CollectionSupportViewHolder(View itemView, Context context, MyCollectionFragment.AdapterCallback collectionListener) {
        super(itemView);
        this.context = context;
        this.collectionListener = collectionListener;
        avatar = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
        tagIcon = (ImageView) itemView.findViewById(R.id.cir_tag);
        nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
        supportIcon = (ImageView) itemView.findViewById(R.id.iv_support);
        coverLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cover);
        coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        moneyText = (TextView) itemView.findViewById(R.id.tv_money);
        progressRateText = (TextView) itemView.findViewById(R.id.tv_progress_rate);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        downTimeText = (TextView) itemView.findViewById(R.id.tv_down_time);
        moreButton = (ImageView) itemView.findViewById(R.id.iv_more);
        rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root_support);
    }

    @Override
    public void bind(int position, List<MyCollectionBean> list) {
        // A null or empty list leaves the recycled views as they were last bound.
        if ((list != null) && (list.size() != 0)) {
            // Only the support part of the collection entry is read here.
            final SupportListBean bean = list.get(position).getSupBean();
            nicknameText.setText(bean.getAuthor().getNickname());
            // While the end time is now or later, the remaining days come from DateUtils.diff
            // between the end date and now in day units. Once the end time has passed, the count
            // is fixed at 0 rather than going negative.
            long temp = bean.getEndTime() - System.currentTimeMillis() >= 0 ? DateUtils.diff(new Date(bean.getEndTime()), new Date(), ConstantsUtils.TimeUnit.DAY) : 0;
            downTimeText.setText("距离结束还有" + temp + "天");
            titleText.setText(bean.getTitle());
            ImageLoader.loadAvatar(context, bean.getAuthor().getHeadUrl(), avatar);
            ImageLoader.loadImageNoFit(context, bean.getCoverImage(), coverImage);

            if (bean.getAuthor().getRole() == 1) {
                tagIcon.setVisibility(View.VISIBLE);
            } else {
                tagIcon.setVisibility(View.GONE);
            }
            // Both amounts are formatted with two fixed decimals, so 250 becomes "250.00". The
            // label then reads as raised amount, slash, target, for example "¥250.00/¥1000.00".
            DecimalFormat df = new DecimalFormat("0.00");
            String s1 = df.format(bean.getRaisedMoney());
            String s2 = df.format(bean.getTargetMoney());
            String text1 = "¥" + s1;
            String text2 = "/¥" + s2;

            // 计算百分比
            float percent = (float) ((bean.getRaisedMoney() * 100.0) / bean.getTargetMoney());
            // The percent is the raised amount times 100 divided by the target, so 250 of 1000
            // gives 25.0, shown as "25.00%".
            DecimalFormat df1 = new DecimalFormat("0.00");
            String strPercent = df1.format(percent);
            progressRateText.setText(strPercent + "%");
            // With a maximum of 100 the bar takes the percent directly. The int cast truncates, so
            // 33.7 shows as 33, and ProgressBar clamps values above 100 while the text still shows
            // the full figure, such as "150.00%".
            progressBar.setMax(100);
            // 设置控件的进度要有动画效果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The animated setProgress overload exists only from API 24 (N), so older devices
                // set the progress without animation.
                progressBar.setProgress((int) percent, true);
            } else {
                progressBar.setProgress((int) percent);
            }
            // 设置文本样式
            SpannableStringBuilder builder = new SpannableStringBuilder(text1 + text2);
            ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#e65589"));
            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            // The spans split at the length of text1. With "¥250.00" (7 chars), the first color
            // covers 0 to 7 and the second covers 7 to the end of the label.
            builder.setSpan(redForegroundColorSpan, 0, text1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(blackForegroundColorSpan, text1.length(), text1.length() + text2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            moneyText.setText(builder);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SupportDetailActivity.class);
                    // The detail screen gets the id as a string under the "supportId" key.
                    intent.putExtra("supportId", bean.getId() + "");
                    context.startActivity(intent);
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Roles 0 and 3 open the normal user home and role 1 opens the station master
                    // home. Other roles make the tap do nothing.
                    if ((bean.getAuthor().getRole() == 0) || (bean.getAuthor().getRole() == 3)) {
                        NormalUserHomeActivity.start(context, bean.getAuthor().getUserId() + "");
                    } else if(bean.getAuthor().getRole() == 1){
                        StationMasterHomeActivity.start(context, bean.getAuthor().getUserId() + "");
                    }
                }
            });
        }
    }

}
