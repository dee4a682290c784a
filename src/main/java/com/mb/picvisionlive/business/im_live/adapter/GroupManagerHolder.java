/*
 * Binds one row of a group's manager list from a TIMGroupMemberInfo. It shows a placeholder
 * avatar, wires a long press that hands the row's position and member to the delete listener, and
 * asks the IM friendship service for the member's profile. When that asynchronous lookup returns,
 * the first profile's avatar and nickname replace the placeholder. A failed lookup only shows the
 * error text as a toast.
 */
package com.mb.picvisionlive.business.im_live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.im.setting.SettingGroupManagerActivity;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.config.DefaultAvatars;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerHolder extends DisposableViewHolder<TIMGroupMemberInfo> {
    CircleImageView avatarView;
    TextView nicknameView;
    LinearLayout rootLayout;

    private final Context context;
    private final String groupId;
    /**
     * May be null; in that case long presses on the row are not consumed.
     */
    private SettingGroupManagerActivity.OnAdminDeleteListener listener;

    public GroupManagerHolder(View itemView, Context context, String groupId, SettingGroupManagerActivity.OnAdminDeleteListener listener) {
        super(itemView);
        this.context = context;
        this.groupId = groupId;
        this.listener = listener;
        avatarView = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
        nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
        rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
    }

    @Override
    public void bind(final int position, List<TIMGroupMemberInfo> dataList) {
        // The placeholder avatar cycles through the first six default entries by row, so position
        // 7 uses index 1. It is set before the empty check, so even an empty list gets one.
        ImageLoader.loadAvatar(context, DefaultAvatars.avatars[position % 6], avatarView);
        if(dataList == null || dataList.size() == 0){
            return;
        }
        final TIMGroupMemberInfo member = dataList.get(position);
        rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(listener != null){
                    listener.onAdminDelete(position, member);
                    // Returning true consumes the long press, so no further click handling
                    // follows.
                    return true;
                }
                return false;
            }
        });
        String userId = member.getUser();

        // The profile API takes a list of ids, so the single user is wrapped in a one-element
        // list.
        List<String> identifiers = new ArrayList<String>();
        identifiers.add(userId);
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToast(desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                handleProfiles(timUserProfiles);
            }

            public void handleProfiles(List<TIMUserProfile> profileList){
                // A null or empty result leaves the placeholder avatar and the current nickname in
                // place.
                if(profileList == null || profileList.size() == 0)
                    return ;
                TIMUserProfile profile = profileList.get(0);
                if(profile != null) {
                    ImageLoader.loadAvatar(context, profile.getFaceUrl(), avatarView);
                    nicknameView.setText(profile.getNickName());
                }
            }
        });
    }
}
