/*
 * Shows one vote post from a WrapperBean: the author's avatar and nickname, a tag for authors with
 * role 1, a relative creation time, the title, and a follow toggle. Tapping the follow icon sends
 * a toggle request through a CommunityPresenter. Its result arrives on attentionListener, which
 * updates the icon and the author's follow flag. followTarget links the two by holding the post
 * whose icon was tapped last.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.VoteDetailBean;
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

public class VoteItemViewHolder extends DisposableViewHolder<WrapperBean> {

    TextView titleView;
    CircleImageView avatarView;
    ImageView tagView;
    TextView nicknameView;
    TextView timeView;
    ImageView attentionView;
    /**
     * The post whose follow icon was tapped last. attentionListener reads it when the toggle
     * result arrives.
     */
    private VoteDetailBean followTarget;
    private final Context context;
    private final CommunityPresenter messenger;

    public VoteItemViewHolder(View v, Context context) {
        super(v);
        this.context = context;
        titleView = (TextView) v.findViewById(R.id.tv_title);
        avatarView = (CircleImageView) v.findViewById(R.id.cir_avatar);
        tagView = (ImageView) v.findViewById(R.id.cir_tag);
        nicknameView = (TextView) v.findViewById(R.id.tv_nickname);
        timeView = (TextView) v.findViewById(R.id.tv_time);
        attentionView = (ImageView) v.findViewById(R.id.iv_attention);
        // attentionListener is a field initializer, and Java runs those before this constructor
        // body, so the presenter receives a non-null listener.
        messenger = new CommunityPresenter(attentionListener);
    }

    @Override
    public void bind(int position, List<WrapperBean> data) {

        // The wrapper's payload is cast directly, so this holder must only be given wrappers whose
        // data is a VoteDetailBean or null.
        final VoteDetailBean voteDetail = (VoteDetailBean) data.get(position).data;

        if (voteDetail != null) {
            ImageLoader.loadAvatar(context, voteDetail.getAuthor().getHeadUrl(), avatarView);
            nicknameView.setText(voteDetail.getAuthor().getNickname());
            showTime(voteDetail.getCreateTime());
            titleView.setText(voteDetail.getTitle());

            // When the user is logged in, the follow icon is hidden on the user's own posts and
            // shown on all others. When logged out, its visibility is left unchanged.
            if (UserCache.hasLoggedIn()) {
                if (UserCache.getUserBean().getUserId() == voteDetail.getAuthor().getUserId()) {
                    attentionView.setVisibility(View.INVISIBLE);
                } else {
                    attentionView.setVisibility(View.VISIBLE);
                }
            }

            // GONE takes the tag out of the layout, while the follow icon uses INVISIBLE and keeps
            // its space.
            if (voteDetail.getAuthor().getRole() == 1) {
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
            //跳转用户主页
            avatarView.setOnClickListener(new View.OnClickListener() {
                // Roles 0 and 3 open the normal user home and role 1 opens the station master
                // home. Any other role does nothing on a tap.
                @Override
                public void onClick(View v) {
                    //普通用户 跳转普通用户主页
                    if (voteDetail.getAuthor().getRole() == 0 || voteDetail.getAuthor().getRole() == 3) {
                        NormalUserHomeActivity.start(context, voteDetail.getAuthor().getUserId() + "");
                        //跳转站长主页
                    } else if (voteDetail.getAuthor().getRole() == 1) {
                        StationMasterHomeActivity.start(context, voteDetail.getAuthor().getUserId() + "");
                    }
                }
            });
            //关注 取关
            attentionView.setSelected(voteDetail.getAuthor().isFollow());
            // The icon's selected state reflects the author's follow flag from the data, and the
            // result callback later updates it.
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user gets a login prompt, and no request is sent.
                    if (!UserCache.hasLoggedIn()) {
                        ToastUtils.showToast("请先登录");
                        return;
                    }
                    // Saved before the request so that the result callback can update this post's
                    // author.
                    followTarget = voteDetail;
                    messenger.toggleUserFollow("attentionUser", voteDetail.getAuthor().getUserId() + "");
                }
            });
        }
    }

    /**
     * Result type 0 marks the author as followed and type 1 as not followed, while other types
     * change nothing. Events other than attentionUser are ignored after the base handling.
     */
    private NoOpResultView attentionListener = new NoOpResultView() {
        @Override
        public void onResult(String eventId, Object data) {
            super.onResult(eventId, data);
            if ("attentionUser".equals(eventId)) {
                // The cast assumes the presenter delivers an AttentionBean for this event id.
                AttentionBean bean = (AttentionBean) data;
                if (bean.getType() == 0) {
                    attentionView.setSelected(true);
                    if (followTarget != null) followTarget.getAuthor().setFollow(true);
                } else if (bean.getType() == 1) {
                    attentionView.setSelected(false);
                    if (followTarget != null) followTarget.getAuthor().setFollow(false);
                }

            }
        }
    };

    /**
     * Picks the coarsest unit that fits. A minute value of 0 shows just now, and other values
     * under 60 show minutes ago. After that come hours while under 24 and days while under 7, and
     * beyond that the absolute date and time in yyyy-MM-dd HH:mm. For example, a minute value of
     * 45 shows "45分钟之前", while a larger minute value moves on to the hour conversion.
     */
    private void showTime(long createTime) {

        // Elapsed milliseconds since creation, measured against the device clock.
        long time = System.currentTimeMillis() - createTime;
        long tempTime = DateUtils.convert(time, ConstantsUtils.TimeUnit.MIN);

        if (tempTime == 0) {
            timeView.setText("刚刚");
        } else if (tempTime < 60) {
            timeView.setText(tempTime + "分钟之前");
        } else {
            // The elapsed time is converted again from milliseconds rather than from the minute
            // value.
            tempTime = DateUtils.convert(time, ConstantsUtils.TimeUnit.HOUR);
            if (tempTime < 24) {
                timeView.setText(tempTime + "小时之前");
            } else {
                tempTime = DateUtils.convert(time, ConstantsUtils.TimeUnit.DAY);
                if (tempTime < 7) {
                    timeView.setText(tempTime + "天之前");
                } else {
                    // Posts older than a week show an absolute timestamp, formatted with the
                    // device's default locale.
                    String mTimeStr = DateUtils.format(createTime, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
                    timeView.setText(mTimeStr);
                }
            }
        }
    }
}
