/*
 * Binds one system message row from a SystemMessageListBean, showing its title and formatted
 * creation time. A tap on the row opens SystemMessageDetailActivity for that message's id.
 */
package com.mb.picvisionlive.business.im_live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SystemMessageListBean;
import com.mb.picvisionlive.business.im_live.activity.im.setting.SystemMessageDetailActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.TimeUtils;
import com.mb.picvisionlive.live_im.im.frame.ui.CircleImageView;

import java.util.List;

public class SystemMessageHolder extends DisposableViewHolder<SystemMessageListBean> {
    LinearLayout rootLayout;
    CircleImageView avatarView;
    TextView lastMessageView;
    TextView timeView;

    private final Context context;

    public SystemMessageHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
        avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
        lastMessageView = (TextView) itemView.findViewById(R.id.last_message);
        timeView = (TextView) itemView.findViewById(R.id.message_time);
    }

    @Override
    public void bind(int position, List<SystemMessageListBean> dataList) {
        final SystemMessageListBean bean = dataList.get(position);
        // A null bean leaves the row's texts and click handler as an earlier bind left them.
        if(bean != null){
            lastMessageView.setText(bean.getTitle());
            // createTime is divided by 1000 before formatting, so 1500000 becomes 1500 and
            // formatTime receives it in units one thousand times larger.
            timeView.setText(TimeUtils.formatTime(bean.getCreateTime()/1000L));
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is captured at bind, so the tap opens the message shown at that
                    // time.
                    SystemMessageDetailActivity.start(context, bean.getId());
                }
            });
        }
    }
}
