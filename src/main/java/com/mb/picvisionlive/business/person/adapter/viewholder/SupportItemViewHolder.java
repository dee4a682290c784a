/*
 * Fills a support campaign card directly from a SupportListBean: remaining days, title, cover, a
 * role tag, raised and target amounts with a percentage and progress bar, and the author's name
 * and avatar. bind reads the item at the given position and installs two listeners that capture
 * it. One opens SupportDetailActivity with the campaign id, and the other opens the author's home
 * screen according to role. Rows are recycled, so for a non-null item bind resets every view and
 * both listeners, including in the no-author case.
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

public class SupportItemViewHolder extends DisposableViewHolder<SupportListBean> {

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

    public SupportItemViewHolder(View itemView, Context context) {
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
    public void bind(int position, List<SupportListBean> data) {
        final SupportListBean support = data.get(position);
        // A null item returns at once, leaving the row's views and listeners as the previous bind
        // set them.
        if (support == null) return;
        long day = 0L;
        // Subtracting the current time first means a campaign whose end has passed skips the day
        // calculation and shows 0 days.
        if (support.getEndTime() - System.currentTimeMillis() >= 0) {
            day = DateUtils.diff(new Date(support.getEndTime()), new Date(), ConstantsUtils.TimeUnit.DAY);
        }
        downTimeText.setText("距离结束还有" + day + "天");
        titleText.setText(support.getTitle());
        ImageLoader.loadImage(context, support.getCoverImage(), coverImage);
        // The tag needs both an author and role 1. A missing author hides it, the same as any
        // other role.
        if (support.getAuthor() != null && support.getAuthor().getRole() == 1){
            tagIcon.setVisibility(View.VISIBLE);
        } else {
            tagIcon.setVisibility(View.GONE);
        }
        DecimalFormat df = new DecimalFormat("0.00");
        String nowMoney = df.format(support.getRaisedMoney());
        String allMoney = df.format(support.getTargetMoney());
        String input = "¥" + nowMoney;
        String input1 = "/¥" + allMoney;
        // Raised amount as a percentage of the target. Raised 75 with target 300 gives 25.0,
        // printed as "25.00%" and sent to the bar as 25. Fractions are cut off rather than
        // rounded, so 99.9 shows as 99 on the bar.
        float v = (float)((support.getRaisedMoney() * 100.0) / support.getTargetMoney());
        df = new DecimalFormat("0.00");
        String percentData = df.format(v);
        progressRateText.setText(percentData + "%");
        progressBar.setMax(100);
        // Animated progress is used where the two-argument overload exists, from API 24 on.
        if (Build.VERSION.SDK_INT >= 24) {
            progressBar.setProgress((int) v, true);
        } else {
            progressBar.setProgress((int) v);
        }
        // With raised 75 and target 300 the text is "¥75.00/¥300.00". The first span covers the 6
        // characters of the raised part, and the second covers the remaining 8.
        SpannableStringBuilder builder = new SpannableStringBuilder(input + input1);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#e65589"));
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        builder.setSpan(redSpan, 0, input.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(greySpan, input.length(), input.length() + input1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        moneyText.setText(builder);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SupportDetailActivity.class);
                // The campaign id is sent as a String extra, built by concatenating it with an
                // empty string.
                intent.putExtra("supportId", "" + support.getId());
                context.startActivity(intent);
            }
        });
        // Without an author, the nickname is cleared and the avatar loader still runs with a null
        // URL, so the view is not left untouched from the earlier bind.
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
                    // Roles 0 and 3 go to the normal-user home and role 1 to the station-master
                    // home. Any other role leaves the tap without effect.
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
