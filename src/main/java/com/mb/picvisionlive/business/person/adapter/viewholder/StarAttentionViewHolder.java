/*
 * Binds a followed star into a row with an avatar, a nickname and a fan-count label, and tapping
 * the avatar opens StarUserHomeActivity for that star. Views are looked up once in the
 * constructor, and bind fills them for one position.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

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

public class StarAttentionViewHolder extends DisposableViewHolder<StarBean> {
    private final Context context;
    CircleImageView avatarView;
    ImageView levelView;
    TextView nicknameView;
    TextView fansView;
    ImageView attentionView;
    LinearLayout itemLayout;

    public StarAttentionViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        avatarView = itemView.findViewById(R.id.cir_avatar);
        levelView = itemView.findViewById(R.id.cir_level);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        fansView = itemView.findViewById(R.id.tv_fanscount);
        attentionView = itemView.findViewById(R.id.iv_attention);
        itemLayout = itemView.findViewById(R.id.ll_item_attention);
    }

    @Override
    public void bind(final int position, List<StarBean> list) {
        // A null or empty list leaves the row unbound.
        if (list != null && list.size() != 0) {
            final StarBean star = list.get(position);

            ImageLoader.loadAvatar(context, star.getHeadUrl(), avatarView);
            nicknameView.setText(star.getNickname());
            fansView.setText("粉丝: " + star.getFansCount());

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The home page is identified by the star's own id, not a user id, passed as a
                    // String.
                    StarUserHomeActivity.start(context, "" + star.getId());
                }
            });
        }
    }
}
