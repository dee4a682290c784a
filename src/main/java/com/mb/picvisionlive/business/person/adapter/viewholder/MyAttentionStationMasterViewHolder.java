/*
 * Binds a followed-user row: avatar, nickname, fan count and a level badge, with a tap on the
 * avatar opening that user's home page. Views are looked up directly in the constructor; the
 * matching binding class can also fill the annotated fields. The user's role decides both the
 * badge and which home screen opens.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionUserBean;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyAttentionStationMasterViewHolder extends DisposableViewHolder<AttentionUserBean> {

    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.cir_level)
    ImageView cirLevel;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_fanscount)
    TextView tvFanscount;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;

    private final Context context;

    public MyAttentionStationMasterViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        cirAvatar = view.findViewById(R.id.cir_avatar);
        cirLevel = view.findViewById(R.id.cir_level);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvFanscount = view.findViewById(R.id.tv_fanscount);
        ivAttention = view.findViewById(R.id.iv_attention);
    }

    @Override
    public void bind(int position, List<AttentionUserBean> datas) {
        // A null or empty list leaves the row as it was last bound.
        if (datas == null || datas.size() == 0)
            return;
        AttentionUserBean user = datas.get(position);
        ImageLoader.loadAvatar(context, user.getHeadUrl(), cirAvatar);
        tvNickname.setText(user.getNickname());
        tvFanscount.setText("粉丝:" + user.getFansCount());
        // Role 1 shows the badge and every other role hides it, which also clears a badge left
        // over from a reused row.
        if (user.getRole() == 1)
            cirLevel.setVisibility(View.VISIBLE);
        else
            cirLevel.setVisibility(View.GONE);
        cirAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Roles 0 and 3 open the normal user page and role 1 opens the station master
                // page. Any other role makes the tap do nothing. The id is passed as a string.
                if (user.getRole() == 0 || user.getRole() == 3) {
                    NormalUserHomeActivity.start(context, user.getUserId() + "");
                } else if (user.getRole() == 1) {
                    StationMasterHomeActivity.start(context, user.getUserId() + "");
                }
            }
        });
    }
}
