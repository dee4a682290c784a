/*
 * Binds a row that shows one group member given only by user id. It sets a placeholder avatar,
 * then starts two independent asynchronous lookups: the user's profile for avatar and nickname,
 * and the member's group info for a role badge. Both lookups record the id in boundUserId and
 * compare it on return, so replies arriving after the holder has been rebound to another user are
 * ignored. The two replies may arrive in either order, and each touches only its own views.
 */
package com.mb.picvisionlive.business.im_live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.config.DefaultAvatars;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberRoleHolder extends DisposableViewHolder<String> {
    CircleImageView avatarView;
    TextView nicknameView;
    TextView levelView;

    private final Context context;
    private final String groupId;
    /**
     * Latest user id bound to this holder. The profile and role callbacks share it as their
     * staleness check.
     */
    private String boundUserId;

    public GroupMemberRoleHolder(View itemView, Context context, String groupId) {
        super(itemView);
        this.context = context;
        this.groupId = groupId;
        avatarView = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
        nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
        levelView = (TextView) itemView.findViewById(R.id.tv_level);
    }

    @Override
    public void bind(int position, List<String> dataList) {
        // The index wraps every six rows, so position 13 uses index 1, until the real avatar
        // arrives.
        ImageLoader.loadAvatar(context, DefaultAvatars.avatars[position % 6], avatarView);
        String userId = dataList.get(position);
        // Both loads set boundUserId to the same id, so it matches for both replies of this bind.
        loadProfile(userId);
        loadRole(userId);
    }

    void loadRole(final String userId) {
        boundUserId = userId;
        ArrayList<String> users = new ArrayList<>();
        users.add(userId);
        // Looks up the member's info within groupId. Errors are ignored and leave the badge as it
        // was.
        TIMGroupManager.getInstance().getGroupMembersInfo(groupId, users, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                handleMembers(timGroupMemberInfos);
            }

            public void handleMembers(List<TIMGroupMemberInfo> memberList){
                if (!userId.equals(boundUserId)) return;
                // Only the first entry is read because exactly one user id was requested.
                TIMGroupMemberInfo info = memberList.get(0);
                if(TIMGroupMemberRoleType.Owner == info.getRole()){
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setText("群主");
                    levelView.setBackgroundResource(R.drawable.rectangle_red_radius);
                } else if(TIMGroupMemberRoleType.Admin == info.getRole()){
                    levelView.setText("管理");
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setBackgroundResource(R.drawable.rectangle_pink_radius);
                } else{
                    // Members who are neither owner nor admin get GONE, which collapses the
                    // badge's space.
                    levelView.setVisibility(View.GONE);
                }

            }
        });
    }

    public void loadProfile(final String userId){
        boundUserId = userId;
        List<String> identifiers = new ArrayList<String>();
        identifiers.add(userId);
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                handleProfiles(timUserProfiles);
            }

            public void handleProfiles(List<TIMUserProfile> profileList){
                if (!userId.equals(boundUserId)) return;
                // Only the first profile is used, matching the single id requested.
                TIMUserProfile profile = profileList.get(0);
                ImageLoader.loadAvatar(context, profile.getFaceUrl(), avatarView);
                nicknameView.setText(profile.getNickName());
            }
        });
    }
}
