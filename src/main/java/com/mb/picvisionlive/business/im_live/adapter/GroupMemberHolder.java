/*
 * Binds one row of a group's member list: a role badge from the member's role, the member's
 * nickname and avatar fetched asynchronously, and an avatar tap. What the tap does depends on the
 * current user's role, read from GroupMemberListActivity.selfInfo. For ordinary members, tapping
 * an avatar sends a friend request and then opens a one-to-one chat. Owners and admins first get a
 * two-option dialog that can do the same or remove the member from the group. A successful removal
 * is reported to the listener with the position captured at bind time, so the hosting list can
 * drop the row.
 */
package com.mb.picvisionlive.business.im_live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.im.IMChatActivity;
import com.mb.picvisionlive.business.im_live.activity.im.group.GroupMemberListActivity;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.widget.SelectDialog;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberResult;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberHolder extends DisposableViewHolder<TIMGroupMemberInfo> {
    TextView nicknameView;
    CircleImageView avatarView;
    TextView levelView;

    private final Context context;
    private final String groupId;
    // 1 when the current user is the group's owner or an admin
    private long isAdmin = 0;
    // Member whose profile this row currently shows
    private String boundUser;
    /**
     * Notified after a successful removal. May be null, in which case the removal still happens
     * but no one is told.
     */
    private final GroupMemberListActivity.OnMemberRemovedListener listener;

    public GroupMemberHolder(View itemView, Context context, String groupId, GroupMemberListActivity.OnMemberRemovedListener listener) {
        super(itemView);
        this.context = context;
        this.groupId = groupId;
        this.listener = listener;
        nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
        avatarView = (CircleImageView) itemView.findViewById(R.id.cir_avatar);
        levelView = (TextView) itemView.findViewById(R.id.tv_level);
        // Hidden until bind picks the badge from the member's role.
        levelView.setVisibility(View.GONE);
    }

    @Override
    public void bind(final int position, List<TIMGroupMemberInfo> dataList) {
        final TIMGroupMemberInfo info = dataList.get(position);
        if(TIMGroupMemberRoleType.Owner == info.getRole()){
            levelView.setVisibility(View.VISIBLE);
            levelView.setText("群主");
            levelView.setBackgroundResource(R.drawable.rectangle_red_radius);
        } else if(TIMGroupMemberRoleType.Admin == info.getRole()){
            levelView.setText("管理");
            levelView.setVisibility(View.VISIBLE);
            levelView.setBackgroundResource(R.drawable.rectangle_pink_radius);
        } else{
            // Plain members hide the badge with INVISIBLE rather than GONE, so the badge's space
            // stays reserved in the row.
            levelView.setVisibility(View.INVISIBLE);
        }
        // When selfInfo is null, the flag keeps whatever value an earlier bind of this holder set,
        // starting from 0.
        if (GroupMemberListActivity.selfInfo != null) {
            if (GroupMemberListActivity.selfInfo.getRole() == TIMGroupMemberRoleType.Admin || GroupMemberListActivity.selfInfo.getRole() == TIMGroupMemberRoleType.Owner) {
                isAdmin = 1;
            } else {
                isAdmin = 0;
            }
        }
        // Recording the member before the request lets the callback below detect that this holder
        // was rebound to someone else in the meantime.
        boundUser = info.getUser();
        // Clearing both views keeps a recycled row from showing the previous member's name and
        // picture while the new profile loads.
        nicknameView.setText("");
        avatarView.setImageDrawable(null);
        List<String> ids = new ArrayList<String>();
        ids.add(info.getUser());
        TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                handleProfiles(timUserProfiles);
            }

            public void handleProfiles(List<TIMUserProfile> profileList) {
                // A late reply for a member this holder no longer shows is dropped, so it cannot
                // overwrite the newer row.
                if (!info.getUser().equals(boundUser)) {
                    return;
                }
                TIMUserProfile profile = profileList.get(0);
                ImageLoader.loadAvatar(context, profile.getFaceUrl(), avatarView);
                nicknameView.setText(profile.getNickName());
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when tapped, not when bound, so it reflects this holder's most
                // recent bind.
                if(isAdmin==0) {
                    addFriend2(info);
                    return;
                }

                // Option index 0 contacts the member and index 1 removes them. dismissSelect runs
                // first for either choice.
                final String[] items = new String[]{"联系群员", "踢出群组"};
                SelectDialog.showSelect(context, new SelectDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(int index) {
                        SelectDialog.dismissSelect();
                        if(index == 0){
                            addFriend2(info);
                        } else if (index == 1) {
                            List<String> users = new ArrayList<>();
                            users.add(info.getUser());
                            TIMGroupManager.getInstance().deleteGroupMemberWithReason(groupId, "踢出群组", users, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtils.showToast("踢出失败：" + desc);
                                }

                                @Override
                                public void onSuccess(List<TIMGroupMemberResult> results) {
                                    handleResults(results);
                                }

                                public void handleResults(List<TIMGroupMemberResult> result){
                                    if (listener != null) {
                                        // Passes the position captured when this row was bound,
                                        // together with the removed member.
                                        listener.onMemberRemoved(position, info);
                                    }
                                }
                            });
                        }
                    }
                }, items);
            }
        });
    }

    /**
     * Sends a single add-friend request for the member and, once the call succeeds, opens a C2C
     * chat with them. On error nothing is shown and no chat opens.
     */
    void addFriend2(final TIMGroupMemberInfo info) {
        ArrayList<TIMAddFriendRequest> requests = new ArrayList<>();
        TIMAddFriendRequest req = new TIMAddFriendRequest();
        req.setIdentifier(info.getUser());
        requests.add(req);
        TIMFriendshipManager.getInstance().addFriend(requests, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                handleFriendResults(timFriendResults);
            }

            public void handleFriendResults(List<TIMFriendResult> results){
                // The chat opens whatever the per-user results in the list say; only the call's
                // overall success is required.
                IMChatActivity.start(context, info.getUser(), TIMConversationType.C2C);
            }
        });
    }
}
