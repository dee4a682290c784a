/*
 * Binds a reply notification with the replier's avatar and nickname, a sentence built from the
 * nickname and the replied item's title, and a formatted time. A tap opens a detail screen for the
 * item's id. The type given at construction picks the routing: type 0 chooses between the
 * information and image detail screens by the entry's own type, and type 1 always opens the
 * support detail.
 */
package com.mb.picvisionlive.business.im_live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentListBean;
import com.mb.picvisionlive.business.common.activity.ImagesDetailActivity;
import com.mb.picvisionlive.business.common.activity.InformationDetailActivity;
import com.mb.picvisionlive.business.common.activity.SupportDetailActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentViewHolder extends DisposableViewHolder<CommentListBean> {
    CircleImageView avatarView;
    TextView nameView;
    TextView lastMessageView;
    TextView timeView;
    LinearLayout itemLayout;

    private final Context context;
    /**
     * Read only in the click listener; a value other than 0 or 1 makes a tap do nothing.
     */
    private final int type;

    public CommentViewHolder(View itemView, Context context, int type) {
        super(itemView);
        this.context = context;
        this.type = type;
        avatarView = itemView.findViewById(R.id.cir_avatar);
        nameView = itemView.findViewById(R.id.name);
        lastMessageView = itemView.findViewById(R.id.last_message);
        timeView = itemView.findViewById(R.id.message_time);
        itemLayout = itemView.findViewById(R.id.ll_root);
    }


    @Override
    public void bind(int position, List<CommentListBean> list) {

        final CommentListBean bean = list.get(position);

        if(bean != null){
            ImageLoader.loadAvatar(context, bean.getHeadUrl(), avatarView);

            nameView.setText(bean.getNickname());

            // The message combines the nickname and the title, so a missing title shows up inside
            // the sentence as "null".
            lastMessageView.setText(bean.getNickname() + "在" + bean.getTitle() + "中回复了你");

            // A create time of 0 shows an empty label. Any other value is divided by 1000 before
            // TimeUtils.formatTime, so 1500000 is passed as 1500.
            timeView.setText(bean.getCreateTime() == 0 ? "" : TimeUtils.formatTime(bean.getCreateTime()/1000));

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        // Entry type 1 opens the information detail and type 2 the image detail
                        // through start2. Any other entry type leaves the tap without effect.
                        if (bean.getType() == 1) {
                            InformationDetailActivity.start(context, bean.getId() + "");
                        } else if (bean.getType() == 2) {
                            ImagesDetailActivity.start2(context, bean.getId() + "");
                        }
                    } else if (1 == type) {
                        SupportDetailActivity.start(context, bean.getId() + "");
                    }
                }
            });
        }
    }


}
