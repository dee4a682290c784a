/*
 * Shows an article header: author avatar and nickname, a relative creation time, the title, a role
 * badge and a follow toggle. Tapping follow sends attentionUser through a CommunityPresenter. The
 * reply's type sets the button's selected state and, through followTarget, the author's follow
 * flag in the bound bean, so a later rebind shows the same state. The avatar opens a profile
 * screen chosen by the author's role.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.InfoDetailBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.ConstantsUtils;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class InfoDetailViewHolder extends DisposableViewHolder<WrapperBean> {
    TextView titleView;
    CircleImageView avatarView;
    ImageView tagView;
    TextView nicknameView;
    TextView timeView;
    ImageView attentionView;
    private CommunityPresenter presenter;
    private final Context context;
    /**
     * Bean whose follow state was last toggled; the asynchronous reply writes the new follow flag
     * into this bean.
     */
    private InfoDetailBean followTarget;

    public InfoDetailViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        titleView = itemView.findViewById(R.id.tv_title);
        avatarView = itemView.findViewById(R.id.cir_avatar);
        tagView = itemView.findViewById(R.id.cir_tag);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        timeView = itemView.findViewById(R.id.tv_time);
        attentionView = itemView.findViewById(R.id.iv_attention);
        // attentionListener is set by a field initializer, which runs before this constructor
        // body, so it is already assigned here.
        presenter = new CommunityPresenter(attentionListener);
    }

    @Override
    public void bind(int position, List<WrapperBean> dataList) {
        WrapperBean wrapperBean = dataList.get(position);
        final InfoDetailBean data = (InfoDetailBean) wrapperBean.data;

        if (data != null) {
            ImageLoader.loadAvatar(context, data.getAuthor().getHeadUrl(), avatarView);
            nicknameView.setText(data.getAuthor().getNickname());
            showRelativeTime(data.getCreateTime());
            this.titleView.setText(data.getTitle());
            // When logged out, the button keeps whatever visibility it had from the layout or an
            // earlier bind. When logged in, it is hidden on the user's own article.
            if (UserCache.hasLoggedIn()) {
                if (UserCache.getUserBean().getUserId() == data.getAuthor().getUserId())
                    attentionView.setVisibility(View.INVISIBLE);
                else
                    attentionView.setVisibility(View.VISIBLE);
            }
            // Only role 1 shows the tag; any other role uses GONE, so the tag takes no space.
            if (data.getAuthor().getRole() == 1) {
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Roles 0 and 3 open the normal user page and role 1 opens the station master
                    // page; a tap with any other role does nothing.
                    if (data.getAuthor().getRole() == 0 || data.getAuthor().getRole() == 3) {
                        NormalUserHomeActivity.start(context, data.getAuthor().getUserId() + "");
                    } else if (data.getAuthor().getRole() == 1) {
                        StationMasterHomeActivity.start(context, data.getAuthor().getUserId() + "");
                    }
                }
            });

            // The selected state mirrors the bean's follow flag, which the reply handler keeps
            // current.
            attentionView.setSelected(data.getAuthor().isFollow());
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserCache.hasLoggedIn()) {
                        ToastUtils.showToast("请先登录");
                    } else {
                        // Recorded before the request so the reply knows which bean to update.
                        followTarget = data;
                        presenter.toggleUserFollow("attentionUser", data.getAuthor().getUserId() + "");
                    }
                }
            });
        }
    }

    private NoOpResultView attentionListener = new NoOpResultView() {
        @Override
        public void onResult(String method, Object result) {
            super.onResult(method, result);
            if ("attentionUser".equals(method)) {
                AttentionBean data = (AttentionBean) result;
                // Type 0 marks the author as followed and type 1 as not followed; any other type
                // changes nothing.
                if (data.getType() == 0) {
                    attentionView.setSelected(true);
                    if (followTarget != null) followTarget.getAuthor().setFollow(true);
                } else if (data.getType() == 1) {
                    attentionView.setSelected(false);
                    if (followTarget != null) followTarget.getAuthor().setFollow(false);
                }
            }
        }
    };

    /**
     * 展示友好的相对时间
     */
    private void showRelativeTime(long createTs) {
        // Uses the largest unit that is still under its limit. For example, if DateUtils.convert
        // reports a gap as 90 minutes and 1 hour, 90 is not under 60, but 1 is under 24, so the
        // label shows "1小时之前".
        long deltaTs = System.currentTimeMillis() - createTs;
        long min = DateUtils.convert(deltaTs, ConstantsUtils.TimeUnit.MIN);
        // A gap of zero minutes shows the "just now" label.
        if (min == 0) {
            timeView.setText("刚刚");
            return;
        }
        if (min < 60) {
            timeView.setText(min + "分钟之前");
            return;
        }
        long hour = DateUtils.convert(deltaTs, ConstantsUtils.TimeUnit.HOUR);
        if (hour < 24) {
            timeView.setText(hour + "小时之前");
            return;
        }
        long day = DateUtils.convert(deltaTs, ConstantsUtils.TimeUnit.DAY);
        if (day < 7) {
            timeView.setText(day + "天之前");
            return;
        }
        // Gaps of seven days or more show an absolute yyyy-MM-dd HH:mm stamp instead.
        String ts = DateUtils.format(createTs, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
        timeView.setText(ts);
    }
}
