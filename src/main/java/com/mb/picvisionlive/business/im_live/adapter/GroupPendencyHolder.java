/*
 * Binds one group join request row: the applicant's profile, the target group's name, the request
 * message, and an agree button whose selected state shows whether the request has been handled.
 * The bound item is kept in pendencyItem, and both asynchronous replies check it before writing.
 * The profile reply compares object identity with the item captured at request time. The group
 * detail reply arrives through the GroupDetailCallback interface in onGroupDetailsLoaded and
 * compares group ids. Tapping agree accepts the request through the IM SDK; on success it marks
 * the button selected and reports the row to the listener.
 */
package com.mb.picvisionlive.business.im_live.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.im.group.GroupNotificationActivity;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter.GroupDetailPresenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.view.GroupDetailCallback;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupPendencyGetType;
import com.tencent.TIMGroupPendencyHandledStatus;
import com.tencent.TIMGroupPendencyItem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupPendencyHolder extends DisposableViewHolder<TIMGroupPendencyItem> implements GroupDetailCallback {
    private static final String TAG = GroupPendencyHolder.class.getSimpleName();
    CircleImageView avatarView;
    TextView nicknameView;
    TextView groupTextView;
    TextView applyReasonView;
    ImageView agreeButton;

    private final Context context;
    private final GroupNotificationActivity.OnPendencyClickListener listener;
    /**
     * Item shown by the latest bind. The reply checks and the agree click read this field.
     */
    private TIMGroupPendencyItem pendencyItem;

    public GroupPendencyHolder(View itemView, Context context, GroupNotificationActivity.OnPendencyClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        avatarView = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
        nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
        groupTextView = (TextView) itemView.findViewById(R.id.tv_join_group);
        applyReasonView = (TextView) itemView.findViewById(R.id.tv_apply_reason);
        agreeButton = (ImageView) itemView.findViewById(R.id.iv_agree);
    }

    @Override
    public void bind(final int position, List<TIMGroupPendencyItem> dataList) {
        pendencyItem = dataList.get(position);
        List<String> identifiers = new ArrayList<String>();
        List<String> groupIds = new ArrayList<String>();
        identifiers.add(dataList.get(position).getFromUser());
        groupIds.add(dataList.get(position).getGroupId());
        loadUserProfile(identifiers);
        // A fresh presenter is created per bind, with this holder passed as its callback.
        new GroupDetailPresenter(this, groupIds, false).load();
        applyReasonView.setText(pendencyItem.getRequestMsg());
        TIMGroupPendencyHandledStatus status = pendencyItem.getHandledStatus();
        // Any status other than NOT_HANDLED shows the button as selected, so rows handled before
        // this screen opened look the same as ones accepted here.
        agreeButton.setSelected(status != TIMGroupPendencyHandledStatus.NOT_HANDLED);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on pendencyItem as it is at tap time, which is the item of this holder's
                // latest bind. The position passed on success is the one captured at that bind.
                pendencyItem.accept("", new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        // On failure the button keeps its state, and only the error text is
                        // toasted.
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void onSuccess() {
                        agreeButton.setSelected(true);
                        if (listener != null) {
                            listener.onPendencyClick(position, pendencyItem);
                        }
                    }
                });
            }
        });
    }

    private void loadUserProfile(List<String> identifiers) {
        // Captured so the reply can tell, by reference, whether the holder still shows the same
        // request.
        final TIMGroupPendencyItem requestedItem = pendencyItem;
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "getUsersProfile failed: " + code + " desc: " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                if (requestedItem != pendencyItem) {
                    return;
                }
                handleProfiles(timUserProfiles);
            }

            public void handleProfiles(List<TIMUserProfile> profileList) {
                // Only the first profile fills the views, matching the single applicant requested.
                // The loop after it only logs every returned profile.
                TIMUserProfile profile = profileList.get(0);
                ImageLoader.loadAvatar(context, profile.getFaceUrl(), avatarView);
                nicknameView.setText(profile.getNickName());
                Log.e(TAG, "getUsersProfile succ");
                for (TIMUserProfile res : profileList) {
                    Log.e(TAG, "identifier: " + res.getIdentifier() + " nickName: " + res.getNickName()
                            + " remark: " + res.getRemark());
                }
            }
        });
    }

    @Override
    public void onGroupDetailsLoaded(List<TIMGroupDetailInfo> groupDetailInfo) {
        // Reads only the first detail, since a single group id is requested per bind.
        TIMGroupDetailInfo info = groupDetailInfo.get(0);
        if (!info.getGroupId().equals(pendencyItem.getGroupId())) {
            return;
        }
        TIMGroupPendencyGetType type = pendencyItem.getPendencyType();
        // Self-applied and mixed requests share one wording, and invitations get another. Any
        // other type leaves the text from the previous bind.
        if (type == TIMGroupPendencyGetType.APPLY_BY_SELF || type == TIMGroupPendencyGetType.BOTH_SELFAPPLY_AND_INVITED) {
            groupTextView.setText("请加入群 " + info.getGroupName());
        } else if (type == TIMGroupPendencyGetType.INVITED_BY_OTHER) {
            groupTextView.setText("被邀请加入" + info.getGroupName());
        }
    }
}
