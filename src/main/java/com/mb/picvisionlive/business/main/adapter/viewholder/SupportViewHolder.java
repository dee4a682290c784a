/*
 * View holder for one support-project cell: cover, title, days left, raised-versus-target money
 * and a progress bar. Views are found once in the constructor, and bind fills them from the
 * SupportListBean at the given position. Money amounts go through a two-decimal format and are
 * coloured with spans. Tapping the cell opens SupportDetailActivity for that project.
 */
package com.mb.picvisionlive.business.main.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.common.activity.SupportDetailActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.ConstantsUtils;
import com.mb.picvisionlive.frame.utils.DateUtils;
import com.mb.picvisionlive.frame.widget.RoundImageView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class SupportViewHolder extends DisposableViewHolder<SupportListBean> {

    private final Context context;
    LinearLayout supportLayout;
    RoundImageView cover;
    TextView title;
    TextView money;
    ProgressBar progressBar;
    TextView downTime;
    TextView percent;

    public SupportViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        supportLayout = (LinearLayout) view.findViewById(R.id.ll_square_support);
        cover = (RoundImageView) view.findViewById(R.id.riv_cover);
        title = (TextView) view.findViewById(R.id.tv_title);
        money = (TextView) view.findViewById(R.id.tv_money);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        downTime = (TextView) view.findViewById(R.id.tv_down_time);
        percent = (TextView) view.findViewById(R.id.tv_percent);
    }

    @Override
    public void bind(final int position, List<SupportListBean> datas) {
        final SupportListBean support = datas.get(position);
        // A null item leaves the views with whatever the recycled row showed before.
        if (support != null) {
            long downDay = 0;
            // An end time already in the past keeps downDay at 0, so the text reads 0 days rather
            // than a negative count.
            if (support.getEndTime() - System.currentTimeMillis() >= 0){
                downDay = DateUtils.diff(new Date(support.getEndTime()), new Date(), ConstantsUtils.TimeUnit.DAY);
            }
            downTime.setText("距离结束还有" + downDay + "天");
            title.setText(support.getTitle());
            ImageLoader.loadImage(context,support.getCoverImage(), cover);
            // Pattern 0.00 forces two decimals, so 250 becomes "250.00" and 1000 becomes
            // "1000.00".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String shouMoney = decimalFormat.format(support.getRaisedMoney());
            String allMoney = decimalFormat.format(support.getTargetMoney());
            String currentMoney = "¥" + shouMoney;
            String targetMoney = "/¥" + allMoney;
            // Percentage of the target raised: 250 raised of 1000 gives 25.0, and 375 of 1000
            // gives 37.5.
            float mProgress = (float) (support.getRaisedMoney() * 100.0 / support.getTargetMoney());
            // The text keeps two decimals ("37.50%") while the bar below gets the truncated int
            // (37).
            String progress = new DecimalFormat("0.00").format(mProgress);
            percent.setText(progress + "%");
            progressBar.setMax(100);
            // setProgress(int, boolean) only exists from API 24 (N), where true animates the
            // change; older devices use the plain setter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress((int) mProgress, true);
            } else {
                progressBar.setProgress((int) mProgress);
            }
            // With the example values the text is "¥250.00/¥1000.00", with currentMoney covering
            // the first 7 characters.
            SpannableStringBuilder builder = new SpannableStringBuilder(currentMoney + targetMoney);
            // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#e65589"));

            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#666666"));

            // greenSpan colours the raised amount including its ¥ sign, from index 0 up to the end
            // of currentMoney.
            builder.setSpan(greenSpan, 0, currentMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // yellowSpan colours the "/¥" target part, starting right where currentMoney ends and
            // running to the end of the text.
            builder.setSpan(yellowSpan, currentMoney.length(), currentMoney.length() + targetMoney.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            money.setText(builder);

            supportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SupportDetailActivity.class);
                    // The id is passed as a String under the key supportId, so the extra has to be
                    // read back as a String.
                    intent.putExtra("supportId", "" + support.getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
