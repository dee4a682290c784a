/*
 * View holder for one star cell: avatar, nickname, follower count and a follow icon. Views are
 * looked up once in the constructor and reused, and bind refills them from the StarBean at the
 * given position. A tap on the follow icon is handed to OnStarFollowListener. A tap elsewhere in
 * the cell opens that star's home page.
 */
package com.mb.picvisionlive.business.main.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.person.activity.StarUserHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StarViewHolder extends DisposableViewHolder<StarBean> {

    private final Context context;
    private final OnStarFollowListener listener;
    LinearLayout supportLayout;
    CircleImageView avatar;
    TextView nickname;
    TextView fansCount;
    ImageView attentionIcon;

    public StarViewHolder(View view, Context context, OnStarFollowListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;
        supportLayout = (LinearLayout) view.findViewById(R.id.ll_square_support);
        avatar = (CircleImageView) view.findViewById(R.id.cir_avatar);
        nickname = (TextView) view.findViewById(R.id.tv_nickname);
        fansCount = (TextView) view.findViewById(R.id.tv_attention_count);
        attentionIcon = (ImageView) view.findViewById(R.id.iv_attention);
    }

    @Override
    public void bind(final int position, List<StarBean> datas) {
        // The bean is final so both click handlers below capture the same item the row was bound
        // with.
        final StarBean star = datas.get(position);
        ImageLoader.loadAvatar(context, star.getHeadUrl(), avatar);
        // The count is shown with the suffix 人关注, so 12 fans reads as "12人关注".
        nickname.setText(star.getNickname());
        // 设置关注量
        fansCount.setText(star.getFansCount() + "人关注");

        // 设置关注图标选中状态
        attentionIcon.setSelected(star.isIsFollow());

        // The holder never toggles the icon itself; the selected state only changes when the row
        // is bound again with updated data.
        attentionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing.
                if (listener != null) {
                    listener.onFollowClick(position, star);
                }
            }
        });

        supportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star id is converted to a String by concatenation before being handed to
                // StarUserHomeActivity.start.
                StarUserHomeActivity.start(StarViewHolder.this.context, "" + star.getId());
            }
        });
    }

    /**
     * Implemented by the adapter's owner to react to follow taps with both the row position and
     * the bean.
     */
    public interface OnStarFollowListener {

        void onFollowClick(int position, StarBean starBean);
    }

}
