/*
 * Shows a support campaign card for a list of WrapperBean items, binding only those whose data
 * field holds a SupportListBean. For such an item, bind fills the remaining-day label, title,
 * cover, role tag, money line, percentage and progress bar. It then attaches a card listener that
 * opens SupportDetailActivity with the campaign id, and an avatar listener that opens the author's
 * home screen according to role. Items with no payload or any other kind of payload leave the
 * row's views and listeners as they were.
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
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.activity.SupportDetailActivity;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.ConstantsUtils;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class WrapperSupportViewHolder extends DisposableViewHolder<WrapperBean> {


    CircleImageView avatar;
    ImageView tagIcon;
    private final LinearLayout rootLayout;
    TextView nickname;
    ImageView supportIcon;
    RelativeLayout coverLayout;
    ImageView coverImage;
    TextView titleText;
    TextView moneyText;
    TextView progressRateText;
    ProgressBar progressBar;
    TextView downTimeText;
    private final Context context;

    public WrapperSupportViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        avatar = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
        tagIcon = (ImageView) itemView.findViewById(R.id.cir_tag);
        rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root_support);
        nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        supportIcon = (ImageView) itemView.findViewById(R.id.iv_support);
        coverLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cover);
        coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        moneyText = (TextView) itemView.findViewById(R.id.tv_money);
        progressRateText = (TextView) itemView.findViewById(R.id.tv_progress_rate);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        downTimeText = (TextView) itemView.findViewById(R.id.tv_down_time);
    }

    @Override
    public void bind(int position, List<WrapperBean> data) {
        final WrapperBean wrapperBean = data.get(position);
        // The payload is cast only after the type test, so a wrapper carrying some other kind of
        // data is skipped instead of throwing a ClassCastException.
        if (wrapperBean != null && wrapperBean.data != null &&
                wrapperBean.data instanceof SupportListBean){
            final SupportListBean support = (SupportListBean) wrapperBean.data;
            long day = 0L;
            // When the end time is already behind the current time the difference is negative and
            // day stays 0, so the label never shows a negative count.
            if (support.getEndTime() - System.currentTimeMillis() >= 0) {
                day = DateUtils.diff(new Date(support.getEndTime()), new Date(), ConstantsUtils.TimeUnit.DAY);
            }
            downTimeText.setText("距离结束还有" + day + "天");
            titleText.setText(support.getTitle());
            ImageLoader.loadImageNoFit(context, support.getCoverImage(), coverImage);
            // The pattern "0.00" prints exactly two decimals and no grouping; for example, 5000
            // becomes "5000.00".
            DecimalFormat df = new DecimalFormat("0.00");
            String nowMoney = df.format(support.getRaisedMoney());
            String allMoney = df.format(support.getTargetMoney());
            // The tag icon is visible only when an author exists and has role 1. Otherwise it is
            // set to GONE so a recycled row does not keep it.
            if (support.getAuthor() != null && support.getAuthor().getRole() == 1){
                tagIcon.setVisibility(View.VISIBLE);
            } else {
                tagIcon.setVisibility(View.GONE);
            }
            String input = "¥" + nowMoney;
            String input1 = "/¥" + allMoney;
            // Computed in double and then narrowed to float. Raised 1500 of target 2000 yields
            // 75.0, so the label reads "75.00%" and the bar receives 75; a value like 12.9 reaches
            // the bar as 12.
            float v = (float)((support.getRaisedMoney() * 100.0) / support.getTargetMoney());
            df = new DecimalFormat("0.00");
            String percentData = df.format(v);
            progressRateText.setText(percentData + "%");
            progressBar.setMax(100);
            // API 24 added the animate flag to setProgress; earlier versions use the plain call.
            if (Build.VERSION.SDK_INT >= 24) {
                progressBar.setProgress((int) v, true);
            } else {
                progressBar.setProgress((int) v);
            }
            // The whole amount line is built once, for example "¥1500.00/¥2000.00". It is split
            // into two colored ranges at the length of the raised part, 8 characters here.
            SpannableStringBuilder builder = new SpannableStringBuilder(input + input1);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#e65589"));
            ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            builder.setSpan(redSpan, 0, input.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(greySpan, input.length(), input.length() + input1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            moneyText.setText(builder);
            // The listeners capture support, so they must be reassigned on every bind to follow the
            // item a recycled row now holds.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SupportDetailActivity.class);
                    intent.putExtra("supportId", "" + support.getId());
                    context.startActivity(intent);
                }
            });
            // Author views are set in both branches so a recycled row does not show the previous
            // campaign's author name or picture.
            if (support.getAuthor()!=null){
                nickname.setText(support.getAuthor().getNickname());
                ImageLoader.loadAvatar(context,support.getAuthor().getHeadUrl(),avatar);
            } else {
                nickname.setText("");
                ImageLoader.loadAvatar(context, null, avatar);
            }
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (support.getAuthor()!=null){
                        // Roles 0 and 3 open the normal-user home and role 1 the station-master
                        // home. Other roles ignore the tap.
                        if (support.getAuthor().getRole() == 0 || support.getAuthor().getRole() == 3) {
                            NormalUserHomeActivity.start(context,""+support.getAuthor().getUserId());
                        } else if (support.getAuthor().getRole() == 1){
                            StationMasterHomeActivity.start(context,""+support.getAuthor().getUserId());
                        }
                    }

                }
            });
        }
    }
}
