/*
 * Binds a search result that carries a support campaign into a card showing its author, cover,
 * title, remaining days, raised and target amounts, and a progress percentage. bind unpacks the
 * SearchBean's payload into a SupportListBean through a Gson round trip, fills the views, and
 * installs click listeners that capture that bean. Tapping the card opens SupportDetailActivity
 * with the campaign id. Tapping the avatar opens a home screen chosen by the author's role.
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
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.common.activity.SupportDetailActivity;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.app.GsonHolder;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.ConstantsUtils;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class SearchSupportViewHolder extends DisposableViewHolder<SearchBean> {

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

    public SearchSupportViewHolder(View itemView, Context context) {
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
    public void bind(int position, List<SearchBean> data) {
        final SearchBean searchBean = data.get(position);
        // A missing result or payload returns before any view or listener is touched, so the row
        // keeps whatever it showed last.
        if (searchBean == null || searchBean.data == null) return;
        // The payload is held as a general object. Serializing it to JSON and reading it back as
        // SupportListBean turns whatever runtime shape it has into the typed bean, field by
        // matching JSON name.
        String data1 = GsonHolder.gson.toJson(searchBean.data);
        final SupportListBean support = GsonHolder.gson.fromJson(data1, SupportListBean.class);
        long day = 0L;
        // The day count is computed only while the end time is not yet past. A finished campaign
        // keeps 0, so the label reads zero days left rather than a negative number.
        if (support.getEndTime() - System.currentTimeMillis() >= 0) {
            day = DateUtils.diff(new Date(support.getEndTime()), new Date(), ConstantsUtils.TimeUnit.DAY);
        }
        downTimeText.setText("距离结束还有" + day + "天");
        titleText.setText(support.getTitle());
        ImageLoader.loadImageNoFit(context, support.getCoverImage(), coverImage);
        // Both amounts get exactly two decimals and no grouping separators; for example, 1234.5
        // becomes "1234.50".
        DecimalFormat df = new DecimalFormat("0.00");
        String nowMoney = df.format(support.getRaisedMoney());
        String allMoney = df.format(support.getTargetMoney());
        String input = "¥" + nowMoney;
        String input1 = "/¥" + allMoney;
        // Percentage of the target already raised. For example, 250 of 1000 gives 25.0, shown as
        // "25.00%". The bar receives the value truncated to an int, so 33.33 becomes 33.
        float v = (float)((support.getRaisedMoney() * 100.0) / support.getTargetMoney());
        df = new DecimalFormat("0.00");
        String percentData = df.format(v);
        progressRateText.setText(percentData + "%");
        progressBar.setMax(100);
        // The setProgress overload with an animate flag exists only from API 24, so older devices
        // set the value without animation.
        if (Build.VERSION.SDK_INT >= 24) {
            progressBar.setProgress((int) v, true);
        } else {
            progressBar.setProgress((int) v);
        }
        // The money line is a single string such as "¥250.00/¥1000.00". The first span colors the
        // raised part up to input.length(), and the second colors the slash and target from there
        // to the end.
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
                intent.putExtra("supportId", "" + support.getId());
                context.startActivity(intent);
            }
        });
        // Both branches set the nickname, avatar and tag, because a reused row would otherwise
        // keep the previous item's author. The tag shows only for role 1.
        if (support.getAuthor()!=null){
            nickname.setText(support.getAuthor().getNickname());
            ImageLoader.loadAvatar(context,support.getAuthor().getHeadUrl(),avatar);
            if (support.getAuthor().getRole() == 1){
                tagIcon.setVisibility(View.VISIBLE);
            } else {
                tagIcon.setVisibility(View.GONE);
            }
        } else {
            nickname.setText("");
            ImageLoader.loadAvatar(context, null, avatar);
            tagIcon.setVisibility(View.GONE);
        }
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (support.getAuthor()!=null){
                    // Roles 0 and 3 open the normal-user home and role 1 the station-master home.
                    // For any other role the tap does nothing.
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
